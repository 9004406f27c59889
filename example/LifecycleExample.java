/*
 * Walks one artifact through a governance process from start to finish. It builds a three-stage
 * process whose first stage has a task, a required validation and a one-vote approval, then copies
 * and publishes it. It then registers a service with a child WSDL and governs the service,
 * finishes its task, gets it approved and moves it to Testing, printing what it finds along the
 * way. ArtifactGovernanceStandIn reads processes through the ProcessManagementStandIn it is given,
 * so the process is published before govern is called.
 */
import com.hp.systinet.lifecycle.remote.ArtifactGovernanceService;
import com.hp.systinet.lifecycle.remote.ProcessManagementService;
import com.hp.systinet.lifecycle.remote.impl.ValidationDefinitionImpl;
import com.hp.systinet.lifecycle.remote.impl.VotingDefinitionImpl;
import com.hp.systinet.lifecycle.remote.model.ApprovalVoter;
import com.hp.systinet.lifecycle.remote.model.GovernanceProcess;
import com.hp.systinet.lifecycle.remote.model.GovernanceStatus;
import com.hp.systinet.lifecycle.remote.model.Principal;
import com.hp.systinet.lifecycle.remote.model.StageCategory;
import com.hp.systinet.lifecycle.remote.model.StageHistoryRecord;
import com.hp.systinet.lifecycle.remote.model.Task;
import systinet.ArtifactGovernanceStandIn;
import systinet.ProcessManagementStandIn;

import java.util.Arrays;
import java.util.Collections;

/**
 * Example caller of the life cycle remote API, run against the in-memory stand-in of the Systinet server.
 */
public class LifecycleExample {

    /**
     * Common prefix of the stage taxonomy keys; StageCategory equality looks only at the key, so
     * the key, not the displayed name, identifies a stage.
     */
    private static final String STAGES = "uddi:systinet.com:soa:model:taxonomies:lifecycleStages:";

    /**
     * Defines a process, governs an artifact through it and prints what it finds.
     *
     * @param args not used
     */
    public static void main(String[] args) {
        StageCategory development = new StageCategory("Development", STAGES + "development");
        StageCategory testing = new StageCategory("Testing", STAGES + "testing");
        StageCategory production = new StageCategory("Production", STAGES + "production");

        ProcessManagementStandIn server = new ProcessManagementStandIn();
        ProcessManagementService processes = server;
        String uuid = processes.createProcess("Service life cycle", "Services from development to production",
                "businessService", Arrays.asList("businessServiceWsdl"), development).getUuid();
        // Testing names Production as its successor before Production is added; Production then
        // gets no successors, so it ends the process.
        processes.addStageToProcess(uuid, testing, Arrays.asList(production));
        processes.addStageToProcess(uuid, production, Collections.<StageCategory>emptyList());
        // nextStage near the end accepts only a stage listed here as following the working stage.
        processes.setNextStages(uuid, development, Arrays.asList(testing));

        Task review = new Task();
        review.setName("Review the service");
        processes.addTaskToProcess(uuid, development, review);
        ValidationDefinitionImpl wsdl = new ValidationDefinitionImpl();
        wsdl.setPolicyName("WS-I Basic Profile");
        wsdl.setRequired(true);
        processes.addValidationToProcess(uuid, development, wsdl);
        Principal admin = new Principal();
        admin.setPrincipalName("admin");
        admin.setType(Principal.PrincipalType.USER);
        ApprovalVoter voter = new ApprovalVoter();
        voter.setPrincipal(admin);
        VotingDefinitionImpl voting = new VotingDefinitionImpl();
        voting.getVoters().add(voter);
        // One yes vote approves; if the required count were null, ArtifactGovernanceStandIn would
        // instead wait for as many yes votes as there are voters.
        voting.setRequiredVotes(1);
        processes.setVotingToProcess(uuid, development, voting);

        // Copied before publishing, so publishing the original below leaves the copy unpublished.
        GovernanceProcess copy = processes.copyProcess(uuid, "Service life cycle (copy)", "A copy to change later");
        GovernanceProcess process = processes.publishProcess(uuid);
        System.out.println(process);
        System.out.println("Copy: " + copy.getName() + ", available=" + copy.getAvailable());
        System.out.println("Processes for businessServiceWsdl: " + processes.getProcessesForType("businessServiceWsdl").size());
        System.out.println("Tasks in Development: " + process.getStage(development).getTasks().size());

        // Built on server, so govern below finds the published process; wsdl-1 has service-1 as
        // parent and a sub-artifact type of the process, which puts it in service-1's tree.
        ArtifactGovernanceStandIn repository = new ArtifactGovernanceStandIn(server);
        repository.addArtifact("service-1", "businessService", null);
        repository.addArtifact("wsdl-1", "businessServiceWsdl", "service-1");
        // admin is the user named as the only voter, so this sign-in makes the vote below count.
        repository.signIn("admin", Collections.<String>emptyList(), Collections.<String>emptyList());
        ArtifactGovernanceService governance = repository;
        governance.govern("service-1", uuid);
        System.out.println("Tree: " + governance.getGovernanceStatusesForTree("service-1"));

        StageHistoryRecord record = governance.getCurrentStageHistoryRecord("service-1");
        // Governing copies each task definition into a new Task with its own UUID, so the UUID
        // comes from the current history record, not from review.
        governance.changeTaskStatus(record.getTasks().get(0).getUuid(), true);
        governance.requestApproval("service-1", "Please approve the service");
        // With voting set on Development, the approval stays in voting until votes arrive; vote
        // needs its promotion UUID.
        String promotion = governance.getCurrentStageHistoryRecord("service-1").getApprovals().iterator().next().getPromotionUuid();
        governance.vote("service-1", promotion, true);
        System.out.println("Approved: " + governance.getGovernanceStatus("service-1"));
        governance.nextStage("service-1", testing);
        System.out.println("Moved: " + governance.getGovernanceStatus("service-1"));
        // Prints two records in move order: Development with its finished task and one approval,
        // then Testing with no tasks and no approvals.
        for (StageHistoryRecord stage : governance.getAllStageHistoryRecords("service-1")) {
            System.out.println("History: " + stage.getStageCategory() + ", tasks finished: "
                    + (stage.getTasks().isEmpty() ? "none" : stage.getTasks().get(0).getFinished())
                    + ", approvals: " + stage.getApprovals().size());
        }
        // Matches service-1: same process, working stage Testing, last approved stage Development;
        // the nulls skip the type and status filters and 0, 10 take the first ten matches.
        for (GovernanceStatus found : governance.findGovernedArtifacts(uuid, testing, development, null, null, 0, 10)) {
            System.out.println("Found in Testing after Development: " + found.getArtifactUuid());
        }
    }
}
