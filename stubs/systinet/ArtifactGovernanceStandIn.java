/*
 * Stand-in for the HP Systinet server, which implements ArtifactGovernanceService in real use on its
 * repository and its signed-in user, and is not here: a plain in-memory governance of artifacts, on
 * the test classpath only. addArtifact and signIn stand in for the server's repository and sign-in.
 */
package systinet;

import com.hp.systinet.lifecycle.remote.ArtifactGovernanceService;
import com.hp.systinet.lifecycle.remote.TaskDefinition;
import com.hp.systinet.lifecycle.remote.ValidationDefinition;
import com.hp.systinet.lifecycle.remote.VotingDefinition;
import com.hp.systinet.lifecycle.remote.model.ApprovalInfo;
import com.hp.systinet.lifecycle.remote.model.ApprovalResponse;
import com.hp.systinet.lifecycle.remote.model.ApprovalVoter;
import com.hp.systinet.lifecycle.remote.model.GovernanceProcess;
import com.hp.systinet.lifecycle.remote.model.GovernanceStatus;
import com.hp.systinet.lifecycle.remote.model.Principal;
import com.hp.systinet.lifecycle.remote.model.Stage;
import com.hp.systinet.lifecycle.remote.model.StageCategory;
import com.hp.systinet.lifecycle.remote.model.StageHistoryRecord;
import com.hp.systinet.lifecycle.remote.model.Task;
import com.hp.systinet.lifecycle.remote.model.Validation;
import com.hp.systinet.lifecycle.remote.model.VotingStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * In-memory ArtifactGovernanceService over the processes of a {@link ProcessManagementStandIn}.
 */
public class ArtifactGovernanceStandIn implements ArtifactGovernanceService {

    private final ProcessManagementStandIn processes;

    private final Map<String, String> artifactTypes = new LinkedHashMap<String, String>();

    private final Map<String, String> artifactParents = new HashMap<String, String>();

    private final Map<String, GovernanceStatus> statuses = new LinkedHashMap<String, GovernanceStatus>();

    private final Map<String, List<StageHistoryRecord>> histories = new HashMap<String, List<StageHistoryRecord>>();

    private String userName;

    private Collection<String> groups = new ArrayList<String>();

    private Collection<String> roles = new ArrayList<String>();

    /**
     * Creates the governance over the processes the caller defines.
     *
     * @param processes the process management stand-in
     */
    public ArtifactGovernanceStandIn(ProcessManagementStandIn processes) {
        this.processes = processes;
    }

    /**
     * Adds an artifact to the repository.
     *
     * @param uuid       artifact UUID
     * @param type       artifact type
     * @param parentUuid UUID of the parent artifact, null for a root
     */
    public void addArtifact(String uuid, String type, String parentUuid) {
        artifactTypes.put(uuid, type);
        artifactParents.put(uuid, parentUuid);
    }

    /**
     * Signs a user in as the current user.
     *
     * @param userName user name
     * @param groups   names of the user's groups
     * @param roles    names of the user's roles
     */
    public void signIn(String userName, Collection<String> groups, Collection<String> roles) {
        this.userName = userName;
        this.groups = new ArrayList<String>(groups);
        this.roles = new ArrayList<String>(roles);
    }

    public void requestApproval(String artifactUuid, String message) {
        GovernanceStatus status = status(artifactUuid);
        StageHistoryRecord record = getCurrentStageHistoryRecord(artifactUuid);
        ApprovalInfo approval = new ApprovalInfo();
        approval.setPromotionUuid(newUuid());
        approval.setProcessUuid(status.getProcessUuid());
        approval.setApprovedStage(status.getWorkingStage());
        approval.setRequestedBy(userName);
        approval.setApprovalStarted(new Date());
        approval.setValidations(new ArrayList<Validation>(record.getValidations()));
        record.getApprovals().add(approval);
        GovernanceProcess process = processes.getProcess(status.getProcessUuid());
        VotingDefinition voting = ProcessManagementStandIn.stage(process, status.getWorkingStage()).getVotingDefinition();
        if (voting == null) {
            approve(status, approval);
            return;
        }
        VotingStatus votingStatus = new VotingStatus();
        votingStatus.setUuid(newUuid());
        votingStatus.setArtifactUuid(artifactUuid);
        votingStatus.setVoters(new ArrayList<ApprovalVoter>(voting.getVoters()));
        votingStatus.setRequiredVotes(voting.getRequiredVotes());
        approval.setApprovalDetails(votingStatus);
        approval.setStatus(ApprovalInfo.ApprovalStatus.VOTING);
        status.setStatus(GovernanceStatus.LifecycleStatus.VOTING);
        status.setInTransition(true);
    }

    public void vote(String artifactUuid, String promotionUuid, Boolean vote) {
        GovernanceStatus status = status(artifactUuid);
        ApprovalInfo approval = null;
        for (StageHistoryRecord record : getAllStageHistoryRecords(artifactUuid)) {
            for (ApprovalInfo candidate : record.getApprovals()) {
                if (candidate.getPromotionUuid().equals(promotionUuid)) {
                    approval = candidate;
                }
            }
        }
        if (approval == null) {
            throw new IllegalArgumentException("Unknown promotion " + promotionUuid);
        }
        if (!canVote(approval)) {
            throw new IllegalStateException("User " + userName + " cannot vote in promotion " + promotionUuid);
        }
        ApprovalResponse response = new ApprovalResponse();
        response.setUserName(userName);
        response.setGroupsNames(new ArrayList<String>(groups));
        response.setRolesNames(new ArrayList<String>(roles));
        response.setResponse(vote);
        response.setProcessed(new Date());
        VotingStatus votingStatus = approval.getApprovalDetails();
        votingStatus.getResponses().add(response);
        if (!vote) {
            approval.setStatus(ApprovalInfo.ApprovalStatus.REJECTED);
            approval.setApprovalFinished(new Date());
            status.setStatus(GovernanceStatus.LifecycleStatus.REJECTED);
            status.setInTransition(false);
            return;
        }
        int yeses = 0;
        for (ApprovalResponse given : votingStatus.getResponses()) {
            if (given.getResponse()) {
                yeses++;
            }
        }
        Integer required = votingStatus.getRequiredVotes();
        if (yeses >= (required == null ? votingStatus.getVoters().size() : required)) {
            approve(status, approval);
        }
    }

    public void cancelApproval(String artifactUuid) {
        GovernanceStatus status = status(artifactUuid);
        for (ApprovalInfo approval : getCurrentStageHistoryRecord(artifactUuid).getApprovals()) {
            if (approval.getStatus() == ApprovalInfo.ApprovalStatus.VOTING) {
                approval.setStatus(ApprovalInfo.ApprovalStatus.CANCELLED);
                approval.setCancelledBy(userName);
                approval.setApprovalFinished(new Date());
                status.setStatus(GovernanceStatus.LifecycleStatus.INPROGRESS);
                status.setInTransition(false);
                return;
            }
        }
        throw new IllegalStateException("Artifact " + artifactUuid + " has no approval in voting");
    }

    public void nextStage(String artifactUuid, StageCategory stageCategory) {
        GovernanceStatus status = status(artifactUuid);
        GovernanceProcess process = processes.getProcess(status.getProcessUuid());
        if (!ProcessManagementStandIn.stage(process, status.getWorkingStage()).getNextStages().contains(stageCategory)) {
            throw new IllegalArgumentException("Stage " + stageCategory + " does not follow " + status.getWorkingStage());
        }
        moveTo(status, process, stageCategory);
    }

    public GovernanceStatus govern(String artifactUuid, String processUuid) {
        if (!artifactTypes.containsKey(artifactUuid)) {
            throw new IllegalStateException("Artifact " + artifactUuid + " is not in the repository");
        }
        GovernanceProcess process = processes.getProcess(processUuid);
        if (!process.getAvailable() || process.getDeprecated()) {
            throw new IllegalStateException("Process " + processUuid + " is not published or is deprecated");
        }
        GovernanceStatus status = new GovernanceStatus();
        status.setArtifactUuid(artifactUuid);
        status.setRootArtifactUuid(artifactUuid);
        status.setInTransition(false);
        statuses.put(artifactUuid, status);
        histories.put(artifactUuid, new ArrayList<StageHistoryRecord>());
        moveTo(status, process, process.getStages().get(0).getStageCategory());
        return status;
    }

    public GovernanceStatus changeProcess(String artifactUuid, String processUuid) {
        GovernanceProcess process = processes.getProcess(processUuid);
        return changeProcessAndStage(artifactUuid, processUuid, process.getStages().get(0).getStageCategory(), false);
    }

    public GovernanceStatus changeProcessAndStage(String artifactUuid, String processUuid, StageCategory newStageCategory,
                                                  Boolean removeOtherRevisionForces) {
        GovernanceStatus status = status(artifactUuid);
        status.setLastApprovedStage(null);
        moveTo(status, processes.getProcess(processUuid), newStageCategory);
        return status;
    }

    public void ungovern(String artifactUuid) {
        status(artifactUuid);
        statuses.remove(artifactUuid);
        histories.remove(artifactUuid);
    }

    public GovernanceStatus getGovernanceStatus(String artifactUuid) {
        return statuses.get(artifactUuid);
    }

    public List<GovernanceStatus> getGovernanceStatuses(List<String> artifactUuids) {
        List<GovernanceStatus> result = new ArrayList<GovernanceStatus>();
        for (String artifactUuid : artifactUuids) {
            result.add(getGovernanceStatus(artifactUuid));
        }
        return result;
    }

    public Collection<GovernanceStatus> getGovernanceStatusesForTree(String artifactUuid) {
        GovernanceStatus root = status(artifactUuid);
        Collection<String> subTypes = processes.getProcess(root.getProcessUuid()).getSubArtifactTypes();
        List<GovernanceStatus> tree = new ArrayList<GovernanceStatus>();
        tree.add(root);
        for (Map.Entry<String, String> artifact : artifactTypes.entrySet()) {
            if (subTypes.contains(artifact.getValue()) && isBelow(artifact.getKey(), artifactUuid)) {
                GovernanceStatus status = ProcessManagementStandIn.deepCopy(root);
                status.setArtifactUuid(artifact.getKey());
                status.setParentArtifactUuid(artifactParents.get(artifact.getKey()));
                tree.add(status);
            }
        }
        return tree;
    }

    public void changeTaskStatus(String taskUuid, Boolean completed) {
        for (List<StageHistoryRecord> records : histories.values()) {
            for (StageHistoryRecord record : records) {
                for (Task task : record.getTasks()) {
                    if (task.getUuid().equals(taskUuid)) {
                        task.setFinished(completed);
                        task.setApproverUserName(userName);
                        task.setApprovalData(new Date());
                        return;
                    }
                }
            }
        }
        throw new IllegalArgumentException("Unknown task " + taskUuid);
    }

    public StageHistoryRecord getCurrentStageHistoryRecord(String artifactUuid) {
        List<StageHistoryRecord> records = getAllStageHistoryRecords(artifactUuid);
        return records.get(records.size() - 1);
    }

    public List<StageHistoryRecord> getAllStageHistoryRecords(String artifactUuid) {
        status(artifactUuid);
        return Collections.unmodifiableList(histories.get(artifactUuid));
    }

    public Collection<GovernanceStatus> getArtifactsWhereICanVote() {
        List<GovernanceStatus> result = new ArrayList<GovernanceStatus>();
        for (GovernanceStatus status : statuses.values()) {
            for (ApprovalInfo approval : getCurrentStageHistoryRecord(status.getArtifactUuid()).getApprovals()) {
                if (canVote(approval)) {
                    result.add(status);
                    break;
                }
            }
        }
        return result;
    }

    public List<GovernanceStatus> findGovernedArtifacts(String processUuid, StageCategory workingStage,
                                                        StageCategory lastApprovedStage, String artifactType,
                                                        GovernanceStatus.LifecycleStatus lifecycleStatus,
                                                        int start, int limit) {
        List<GovernanceStatus> found = new ArrayList<GovernanceStatus>();
        for (GovernanceStatus status : statuses.values()) {
            if ((processUuid == null || processUuid.equals(status.getProcessUuid()))
                    && (workingStage == null || workingStage.equals(status.getWorkingStage()))
                    && (lastApprovedStage == null || lastApprovedStage.equals(status.getLastApprovedStage()))
                    && (artifactType == null || artifactType.equals(artifactTypes.get(status.getArtifactUuid())))
                    && (lifecycleStatus == null || lifecycleStatus == status.getStatus())) {
                found.add(status);
            }
        }
        return found.subList(Math.min(start, found.size()), Math.min(start + limit, found.size()));
    }

    private GovernanceStatus status(String artifactUuid) {
        GovernanceStatus status = statuses.get(artifactUuid);
        if (status == null) {
            throw new IllegalArgumentException("Artifact " + artifactUuid + " is not governed");
        }
        return status;
    }

    /** Puts the artifact on a stage of a process and opens the stage history record of it. */
    private void moveTo(GovernanceStatus status, GovernanceProcess process, StageCategory stageCategory) {
        Stage stage = ProcessManagementStandIn.stage(process, stageCategory);
        StageHistoryRecord record = new StageHistoryRecord();
        record.setUuid(newUuid());
        record.setArtifactUuid(status.getArtifactUuid());
        record.setProcessUuid(process.getUuid());
        record.setStageCategory(stageCategory);
        for (TaskDefinition definition : stage.getTasks()) {
            Task task = new Task();
            task.setUuid(newUuid());
            task.setArtifactUuid(status.getArtifactUuid());
            task.setName(definition.getName());
            task.setDescription(definition.getDescription());
            task.setAssignees(new ArrayList<Principal>(definition.getAssignees()));
            task.setFinished(false);
            record.getTasks().add(task);
        }
        for (ValidationDefinition definition : stage.getValidations()) {
            Validation validation = new Validation();
            validation.setUuid(newUuid());
            validation.setArtifactUuid(status.getArtifactUuid());
            validation.setTechnicalPolicyUuid(definition.getTechnicalPolicyUuid());
            validation.setRequired(definition.getRequired());
            validation.setPolicyName(definition.getPolicyName());
            validation.setPolicyDescription(definition.getPolicyDescription());
            validation.setLastValidationStatus(Validation.ValidationStatus.UNKNOWN);
            record.getValidations().add(validation);
        }
        histories.get(status.getArtifactUuid()).add(record);
        status.setProcessUuid(process.getUuid());
        status.setWorkingStage(stageCategory);
        status.setStatus(GovernanceStatus.LifecycleStatus.INPROGRESS);
    }

    private static void approve(GovernanceStatus status, ApprovalInfo approval) {
        Date now = new Date();
        approval.setStatus(ApprovalInfo.ApprovalStatus.APPROVED);
        approval.setApprovalFinished(now);
        status.setStatus(GovernanceStatus.LifecycleStatus.APPROVED);
        status.setLastApprovedStage(status.getWorkingStage());
        status.setLastApprovalDate(now);
        status.setInTransition(false);
    }

    /** Whether the current user is a voter of the approval in voting who has not voted yet. */
    private boolean canVote(ApprovalInfo approval) {
        if (approval.getStatus() != ApprovalInfo.ApprovalStatus.VOTING) {
            return false;
        }
        for (ApprovalResponse response : approval.getApprovalDetails().getResponses()) {
            if (response.getUserName().equals(userName)) {
                return false;
            }
        }
        for (ApprovalVoter voter : approval.getApprovalDetails().getVoters()) {
            Principal principal = voter.getPrincipal();
            String name = principal.getPrincipalName();
            if (principal.getType() == Principal.PrincipalType.USER ? name.equals(userName)
                    : (principal.getType() == Principal.PrincipalType.GROUP ? groups : roles).contains(name)) {
                return true;
            }
        }
        return false;
    }

    private boolean isBelow(String artifactUuid, String rootUuid) {
        for (String parent = artifactParents.get(artifactUuid); parent != null; parent = artifactParents.get(parent)) {
            if (parent.equals(rootUuid)) {
                return true;
            }
        }
        return false;
    }

    private static String newUuid() {
        return UUID.randomUUID().toString();
    }
}
