/*
 * Stand-in for the HP Systinet server, which implements ProcessManagementService in real use and is
 * not here: a plain in-memory catalogue of life cycle processes, on the test classpath only.
 */
package systinet;

import com.hp.systinet.lifecycle.remote.DefinitionBase;
import com.hp.systinet.lifecycle.remote.ProcessManagementService;
import com.hp.systinet.lifecycle.remote.TaskDefinition;
import com.hp.systinet.lifecycle.remote.ValidationDefinition;
import com.hp.systinet.lifecycle.remote.VotingDefinition;
import com.hp.systinet.lifecycle.remote.impl.DefinitionBaseImpl;
import com.hp.systinet.lifecycle.remote.model.GovernanceProcess;
import com.hp.systinet.lifecycle.remote.model.RuntimeStatus;
import com.hp.systinet.lifecycle.remote.model.Stage;
import com.hp.systinet.lifecycle.remote.model.StageCategory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * In-memory ProcessManagementService, keeping the processes in the order they were created.
 */
public class ProcessManagementStandIn implements ProcessManagementService {

    private final List<GovernanceProcess> processes = new ArrayList<GovernanceProcess>();

    public List<GovernanceProcess> getProcesses() {
        return new ArrayList<GovernanceProcess>(processes);
    }

    public GovernanceProcess createProcess(String name, String description, String rootArtifactType,
                                           Collection<String> subArtifactTypes, StageCategory initialStage) {
        GovernanceProcess process = new GovernanceProcess();
        process.setUuid(UUID.randomUUID().toString());
        process.setName(name);
        process.setDescription(description);
        process.setRootArtifactType(rootArtifactType);
        process.setSubArtifactTypes(new ArrayList<String>(subArtifactTypes));
        process.getStages().add(newStage(initialStage, new ArrayList<StageCategory>()));
        processes.add(process);
        return process;
    }

    public Boolean deleteProcess(String processUuid) {
        return processes.remove(find(processUuid));
    }

    public GovernanceProcess publishProcess(String processUuid) {
        GovernanceProcess process = getProcess(processUuid);
        process.setAvailable(true);
        return process;
    }

    public GovernanceProcess deprecateProcess(String processUuid) {
        GovernanceProcess process = getProcess(processUuid);
        process.setDeprecated(true);
        return process;
    }

    public GovernanceProcess getProcess(String processUuid) {
        GovernanceProcess process = find(processUuid);
        if (process == null) {
            throw new IllegalArgumentException("Unknown process " + processUuid);
        }
        return process;
    }

    public GovernanceProcess copyProcess(String processUuid, String name, String description) {
        GovernanceProcess copy = deepCopy(getProcess(processUuid));
        copy.setUuid(UUID.randomUUID().toString());
        copy.setName(name);
        copy.setDescription(description);
        copy.setAvailable(false);
        copy.setDeprecated(false);
        processes.add(copy);
        return copy;
    }

    public GovernanceProcess addTaskToProcess(String processUuid, StageCategory stageCategory, TaskDefinition task) {
        GovernanceProcess process = getProcess(processUuid);
        stage(process, stageCategory).getTasks().add(identified(task));
        return process;
    }

    public GovernanceProcess removeTaskFromProcess(String processUuid, StageCategory stageCategory, String taskUuid) {
        GovernanceProcess process = getProcess(processUuid);
        stage(process, stageCategory).getTasks().removeIf(task -> taskUuid.equals(task.getUuid()));
        return process;
    }

    public GovernanceProcess addValidationToProcess(String processUuid, StageCategory stageCategory,
                                                    ValidationDefinition validation) {
        GovernanceProcess process = getProcess(processUuid);
        stage(process, stageCategory).getValidations().add(identified(validation));
        return process;
    }

    public GovernanceProcess removeValidationFromProcess(String processUuid, StageCategory stageCategory,
                                                         String validationUuid) {
        GovernanceProcess process = getProcess(processUuid);
        stage(process, stageCategory).getValidations().removeIf(v -> validationUuid.equals(v.getUuid()));
        return process;
    }

    public GovernanceProcess setVotingToProcess(String processUuid, StageCategory stageCategory,
                                                VotingDefinition votingDef) {
        GovernanceProcess process = getProcess(processUuid);
        stage(process, stageCategory).setVotingDefinition(identified(votingDef));
        return process;
    }

    public List<GovernanceProcess> getProcessesForType(String artifactType) {
        List<GovernanceProcess> result = new ArrayList<GovernanceProcess>();
        for (GovernanceProcess process : processes) {
            if (artifactType.equals(process.getRootArtifactType()) || process.getSubArtifactTypes().contains(artifactType)) {
                result.add(process);
            }
        }
        return result;
    }

    public GovernanceProcess addStageToProcess(String processUuid, StageCategory stageCategory,
                                               Collection<StageCategory> nextStages) {
        GovernanceProcess process = getProcess(processUuid);
        if (process.getStage(stageCategory) != null) {
            throw new IllegalArgumentException("Stage " + stageCategory + " is already in process " + processUuid);
        }
        process.getStages().add(newStage(stageCategory, nextStages));
        return process;
    }

    public GovernanceProcess removeStageFromProcess(String processUuid, StageCategory stageCategory) {
        GovernanceProcess process = getProcess(processUuid);
        process.getStages().remove(stage(process, stageCategory));
        for (Stage stage : process.getStages()) {
            stage.getNextStages().remove(stageCategory);
        }
        return process;
    }

    public GovernanceProcess setNextStages(String processUuid, StageCategory stageCategory,
                                           Collection<StageCategory> nextStages) {
        GovernanceProcess process = getProcess(processUuid);
        stage(process, stageCategory).setNextStages(new ArrayList<StageCategory>(nextStages));
        return process;
    }

    private GovernanceProcess find(String processUuid) {
        for (GovernanceProcess process : processes) {
            if (process.getUuid().equals(processUuid)) {
                return process;
            }
        }
        return null;
    }

    static Stage stage(GovernanceProcess process, StageCategory stageCategory) {
        Stage stage = process.getStage(stageCategory);
        if (stage == null) {
            throw new IllegalArgumentException("Process " + process.getUuid() + " has no stage " + stageCategory);
        }
        return stage;
    }

    private static Stage newStage(StageCategory stageCategory, Collection<StageCategory> nextStages) {
        Stage stage = new Stage();
        stage.setStageCategory(stageCategory);
        stage.setNextStages(new ArrayList<StageCategory>(nextStages));
        return stage;
    }

    /** Gives a definition handed in without a uuid a fresh one, as the server assigns ids. */
    private static <T extends DefinitionBase> T identified(T definition) {
        if (definition.getUuid() == null) {
            if (definition instanceof RuntimeStatus) {
                ((RuntimeStatus) definition).setUuid(UUID.randomUUID().toString());
            } else if (definition instanceof DefinitionBaseImpl) {
                ((DefinitionBaseImpl) definition).setUuid(UUID.randomUUID().toString());
            }
        }
        return definition;
    }

    /** Copies a model object whole, as it crosses the remote boundary. */
    @SuppressWarnings("unchecked")
    static <T extends Serializable> T deepCopy(T object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
