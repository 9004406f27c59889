package com.hp.systinet.lifecycle.remote;

import com.hp.systinet.lifecycle.remote.model.GovernanceProcess;
import com.hp.systinet.lifecycle.remote.model.StageCategory;

import java.util.Collection;
import java.util.List;

/**
 * This service provides operation for life cycle process management.
 */
public interface ProcessManagementService {

    /**
     * Returns all life cycle processes.
     *
     * @return All life cycle processes
     */
    List<GovernanceProcess> getProcesses();

    /**
     * Creates a process for a root artifact type.
     *
     * @param name             process name
     * @param description      process description
     * @param rootArtifactType root artifact type
     * @param subArtifactTypes sub artifact types
     * @param initialStage     initial stage for the process
     * @return the created process
     */
    GovernanceProcess createProcess(String name, String description, String rootArtifactType, Collection<String> subArtifactTypes, StageCategory initialStage);

    /**
     * Deletes process.
     *
     * @param processUuid UUID of process to be removed
     * @return true for successful removal
     */
    Boolean deleteProcess(String processUuid);

    /**
     * Marks process as available for further use.
     *
     * @param processUuid UUID of process
     */
    GovernanceProcess publishProcess(String processUuid);

    /**
     * Marks process as deprecated.
     *
     * @param processUuid UUID of process
     */
    GovernanceProcess deprecateProcess(String processUuid);

    /**
     * Returns process for its UUID.
     *
     * @param processUuid UUID of process
     * @return the process
     */
    GovernanceProcess getProcess(String processUuid);

    /**
     * Copies the existing process.
     *
     * @param processUuid  UUID of process
     * @param name        new process name
     * @param description description
     * @return the copied process
     */
    GovernanceProcess copyProcess(String processUuid, String name, String description);

    /**
     * Adds stage task. The task is associated to the stage passed as the parameter.
     *
     * @param processUuid   process UUID
     * @param stageCategory stage category
     * @param task          task
     * @return the changed process
     */
    GovernanceProcess addTaskToProcess(String processUuid, StageCategory stageCategory, TaskDefinition task);

    /**
     * Removes stage task from a stage of a process.
     *
     * @param processUuid   process UUID
     * @param stageCategory stage category
     * @param taskUuid      task UUID
     * @return the updated process
     */
    GovernanceProcess removeTaskFromProcess(String processUuid, StageCategory stageCategory, String taskUuid);

    /**
     * Adds stage validation policy. The policy is associated to the stage passed as the parameter.
     *
     * @param processUuid   process UUID
     * @param stageCategory stage category
     * @param validation        policy to be added
     * @return the changed process
     */
    GovernanceProcess addValidationToProcess(String processUuid, StageCategory stageCategory, ValidationDefinition validation);

    /**
     * Removes stage validation policy from the stage passed as the parameter.
     *
     * @param processUuid   process UUID
     * @param stageCategory stage category
     * @param validationUuid UUID of the validation to be removed
     * @return the changed process
     */
    GovernanceProcess removeValidationFromProcess(String processUuid, StageCategory stageCategory, String validationUuid);

    /**
     * Sets voting properties on a stage and returns updated lifecycle process.
     *
     * @param processUuid   process UUID
     * @param votingDef     definition of voting assigned to the stage
     * @param stageCategory stage category
     * @return updated process
     */
    GovernanceProcess setVotingToProcess(String processUuid, StageCategory stageCategory, VotingDefinition votingDef);

    /**
     * Gets the processes handling specified artifact type.
     *
     * @param artifactType artifact type
     * @return list of processes managing the artifact given by its type
     */
    List<GovernanceProcess> getProcessesForType(String artifactType);

    /**
     * Adds stage to life cycle process.
     *
     * @param processUuid   process UUID
     * @param stageCategory stage category
     * @param nextStages    defines next stages to the new stage
     * @return updated process
     */
    GovernanceProcess addStageToProcess(String processUuid, StageCategory stageCategory, Collection<StageCategory> nextStages);

    /**
     * Removes the stage from the process.
     *
     * @param processUuid   process UUID
     * @param stageCategory stage category
     * @return updated process
     */
    GovernanceProcess removeStageFromProcess(String processUuid, StageCategory stageCategory);

    /**
     * Sets the stages the workflow can proceed to from the given stage of the process.
     *
     * @param processUuid   process UUID
     * @param stageCategory stage category
     * @param nextStages    set of the stages artifacts located in the stage can be promoted to
     */
    GovernanceProcess setNextStages(String processUuid, StageCategory stageCategory, Collection<StageCategory> nextStages);

}
