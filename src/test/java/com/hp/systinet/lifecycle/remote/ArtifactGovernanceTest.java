/*
 * Drives ArtifactGovernanceStandIn over processes held by a ProcessManagementStandIn. Each test
 * starts from the process built in defineProcess: Development followed by Testing, with one task,
 * one validation and two voters on Development. It also starts from three artifacts, w1 being a
 * child of s1. The tests cover governing and reading status trees, a two-voter approval, moving
 * between stages with a finished task, and filtered, paged searches.
 */
package com.hp.systinet.lifecycle.remote;

import com.hp.systinet.lifecycle.remote.impl.ValidationDefinitionImpl;
import com.hp.systinet.lifecycle.remote.impl.VotingDefinitionImpl;
import com.hp.systinet.lifecycle.remote.model.ApprovalInfo;
import com.hp.systinet.lifecycle.remote.model.ApprovalVoter;
import com.hp.systinet.lifecycle.remote.model.GovernanceStatus;
import com.hp.systinet.lifecycle.remote.model.Principal;
import com.hp.systinet.lifecycle.remote.model.StageCategory;
import com.hp.systinet.lifecycle.remote.model.StageHistoryRecord;
import com.hp.systinet.lifecycle.remote.model.Task;
import org.junit.Before;
import org.junit.Test;
import systinet.ArtifactGovernanceStandIn;
import systinet.ProcessManagementStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Governing artifacts, approving a stage by vote, moving through stages and finding artifacts.
 */
public class ArtifactGovernanceTest {

    /**
     * Categories are equal when their keys are, so these constants match the stages built from
     * them wherever the tests compare.
     */
    private static final StageCategory DEVELOPMENT = new StageCategory("Development", "stages:development");
    private static final StageCategory TESTING = new StageCategory("Testing", "stages:testing");

    /**
     * JUnit makes a new instance for each test, so every test gets an empty server and repository;
     * service is the same repository seen through the interface.
     */
    private final ProcessManagementStandIn server = new ProcessManagementStandIn();
    private final ArtifactGovernanceStandIn repository = new ArtifactGovernanceStandIn(server);
    private final ArtifactGovernanceService service = repository;
    private String process;

    @Before
    public void defineProcess() {
        // Only artifacts of type wsdl can join a service's tree, which is how w1 joins s1's tree.
        process = server.createProcess("P", "d", "service", Arrays.asList("wsdl"), DEVELOPMENT).getUuid();
        server.addStageToProcess(process, TESTING, Collections.<StageCategory>emptyList());
        server.setNextStages(process, DEVELOPMENT, Arrays.asList(TESTING));
        Task task = new Task();
        task.setName("Review");
        server.addTaskToProcess(process, DEVELOPMENT, task);
        // An empty validation definition still becomes one runtime validation on each Development
        // history record, which movesThroughStagesAndFinishesTasks counts.
        server.addValidationToProcess(process, DEVELOPMENT, new ValidationDefinitionImpl());
        // The tests expect this voting to need two yes votes, one from admin as the USER voter and
        // one from a member of the reviewers group.
        VotingDefinitionImpl voting = new VotingDefinitionImpl();
        voting.getVoters().add(voter("admin", Principal.PrincipalType.USER));
        voting.getVoters().add(voter("reviewers", Principal.PrincipalType.GROUP));
        server.setVotingToProcess(process, DEVELOPMENT, voting);
        // govern refuses a process that is not published, so this has to come before any test
        // governs an artifact.
        server.publishProcess(process);
        repository.addArtifact("s1", "service", null);
        repository.addArtifact("w1", "wsdl", "s1");
        repository.addArtifact("s2", "service", null);
        // Every test starts as admin with no groups, so admin can vote only through the USER
        // voter.
        signIn("admin");
    }

    private static ApprovalVoter voter(String name, Principal.PrincipalType type) {
        Principal principal = new Principal();
        principal.setPrincipalName(name);
        principal.setType(type);
        ApprovalVoter voter = new ApprovalVoter();
        voter.setPrincipal(principal);
        return voter;
    }

    private void signIn(String user, String... groups) {
        // Roles are always empty here, so no test signs in with a role.
        repository.signIn(user, Arrays.asList(groups), Collections.<String>emptyList());
    }

    @Test
    public void governsArtifactsAndReadsStatus() {
        // Governing opens the first stage of the process, Development, with status in progress.
        GovernanceStatus status = service.govern("s1", process);
        assertEquals(DEVELOPMENT, status.getWorkingStage());
        assertEquals(GovernanceStatus.LifecycleStatus.INPROGRESS, status.getStatus());
        // s2 is in the repository but not governed, so the list holds null at its position instead
        // of skipping it.
        assertEquals(Arrays.asList(status, null), service.getGovernanceStatuses(Arrays.asList("s1", "s2")));

        // Copied into a list to read by index: the root status first, then one for w1 built from a
        // copy of the root status with w1's UUID and parent.
        List<GovernanceStatus> tree = new ArrayList<GovernanceStatus>(service.getGovernanceStatusesForTree("s1"));
        assertEquals(2, tree.size());
        assertEquals("w1", tree.get(1).getArtifactUuid());
        assertEquals("s1", tree.get(1).getParentArtifactUuid());

        String copy = server.copyProcess(process, "C", "c").getUuid();
        // changeProcess moves s1 to the first stage of the copy and opens a second history record.
        assertEquals(copy, service.changeProcess("s1", copy).getProcessUuid());
        // changeProcessAndStage jumps straight to Testing of the original process with no approval
        // or successor check, opening the third record counted next.
        assertEquals(TESTING, service.changeProcessAndStage("s1", process, TESTING, true).getWorkingStage());
        assertEquals(3, service.getAllStageHistoryRecords("s1").size());
        service.ungovern("s1");
        // Ungoverning drops both the status and the history, so the status reads as null.
        assertNull(service.getGovernanceStatus("s1"));
    }

    @Test
    public void approvesStageByVote() {
        service.govern("s1", process);
        service.requestApproval("s1", "please");
        // Kept as a reference: vote changes this same object in the record, so its status can be
        // asserted without reading it again.
        ApprovalInfo approval = service.getCurrentStageHistoryRecord("s1").getApprovals().iterator().next();
        assertEquals(GovernanceStatus.LifecycleStatus.VOTING, service.getGovernanceStatus("s1").getStatus());
        service.vote("s1", approval.getPromotionUuid(), true);
        // One yes of the two needed: still voting, and admin, having voted, may not vote again, so
        // no artifact is listed.
        assertEquals(ApprovalInfo.ApprovalStatus.VOTING, approval.getStatus());
        assertTrue(service.getArtifactsWhereICanVote().isEmpty());

        // No USER voter names bob, but he is in reviewers, so the GROUP voter lets him vote.
        signIn("bob", "reviewers");
        assertEquals(1, service.getArtifactsWhereICanVote().size());
        // The second yes reaches two: approved, Development becomes the last approved stage and
        // the transition ends.
        service.vote("s1", approval.getPromotionUuid(), true);
        GovernanceStatus status = service.getGovernanceStatus("s1");
        assertEquals(ApprovalInfo.ApprovalStatus.APPROVED, approval.getStatus());
        assertEquals(DEVELOPMENT, status.getLastApprovedStage());
        assertFalse(status.getInTransition());

        // A second request opens a new voting approval; cancelling marks it cancelled and puts the
        // stored status, the object held in status, back in progress while both approvals stay in
        // the record.
        service.requestApproval("s1", "again");
        service.cancelApproval("s1");
        assertEquals(GovernanceStatus.LifecycleStatus.INPROGRESS, status.getStatus());
        assertEquals(2, service.getCurrentStageHistoryRecord("s1").getApprovals().size());
    }

    @Test
    public void movesThroughStagesAndFinishesTasks() {
        service.govern("s1", process);
        StageHistoryRecord first = service.getCurrentStageHistoryRecord("s1");
        service.changeTaskStatus(first.getTasks().get(0).getUuid(), true);
        // No approval was asked for: nextStage only checks that Testing is listed after
        // Development, then opens a new record.
        service.nextStage("s1", TESTING);

        assertEquals(TESTING, service.getGovernanceStatus("s1").getWorkingStage());
        assertEquals(TESTING, service.getCurrentStageHistoryRecord("s1").getStageCategory());
        List<StageHistoryRecord> records = service.getAllStageHistoryRecords("s1");
        // Records are kept oldest first, and the current record is the last one.
        assertEquals(Arrays.asList(first, service.getCurrentStageHistoryRecord("s1")), records);
        Task task = records.get(0).getTasks().get(0);
        assertTrue(task.getFinished());
        // changeTaskStatus records the signed-in user, admin, as the task's approver.
        assertEquals("admin", task.getApproverUserName());
        assertEquals(1, records.get(0).getValidations().size());
    }

    @Test
    public void findsGovernedArtifacts() {
        // w2 has no parent and is the only wsdl artifact governed in this test.
        repository.addArtifact("w2", "wsdl", null);
        service.govern("s1", process);
        service.govern("s2", process);
        service.govern("w2", process);
        service.nextStage("s2", TESTING);
        service.requestApproval("s1", "please");
        String promotion = service.getCurrentStageHistoryRecord("s1").getApprovals().iterator().next().getPromotionUuid();
        service.vote("s1", promotion, true);
        signIn("bob", "reviewers");
        service.vote("s1", promotion, true);

        assertEquals(3, service.findGovernedArtifacts(process, null, null, null, null, 0, 10).size());
        // Only s2 was moved to Testing.
        assertEquals("s2", service.findGovernedArtifacts(null, TESTING, null, null, null, 0, 10).get(0).getArtifactUuid());
        // Only s1 went through approval; moving s2 approved nothing.
        assertEquals("s1", service.findGovernedArtifacts(null, null, DEVELOPMENT, null, null, 0, 10).get(0).getArtifactUuid());
        assertEquals("w2", service.findGovernedArtifacts(null, null, null, "wsdl", null, 0, 10).get(0).getArtifactUuid());
        // s1 is now APPROVED, so s2 and w2 remain in progress, in the order they were governed.
        assertEquals(Arrays.asList(service.getGovernanceStatus("s2"), service.getGovernanceStatus("w2")),
                service.findGovernedArtifacts(null, null, null, null, GovernanceStatus.LifecycleStatus.INPROGRESS, 0, 10));
        // Type service matches s1 then s2; start 1 skips s1 and limit 1 keeps just s2.
        List<GovernanceStatus> page = service.findGovernedArtifacts(null, null, null, "service", null, 1, 1);
        assertEquals(1, page.size());
        assertEquals("s2", page.get(0).getArtifactUuid());
    }
}
