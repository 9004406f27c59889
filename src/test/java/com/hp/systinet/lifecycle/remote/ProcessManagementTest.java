/*
 * Exercises ProcessManagementStandIn through the ProcessManagementService interface. The tests
 * build the stage graph of a process and remove a stage from it, add and remove a task and a
 * validation, and set voting on a stage. They also cover the catalogue: listing, filtering by
 * sub-artifact type, copying, publishing, deprecating and deleting. Most calls return the updated
 * process, which the tests inspect directly instead of fetching it again.
 */
package com.hp.systinet.lifecycle.remote;

import com.hp.systinet.lifecycle.remote.impl.ValidationDefinitionImpl;
import com.hp.systinet.lifecycle.remote.impl.VotingDefinitionImpl;
import com.hp.systinet.lifecycle.remote.model.ApprovalVoter;
import com.hp.systinet.lifecycle.remote.model.GovernanceProcess;
import com.hp.systinet.lifecycle.remote.model.Principal;
import com.hp.systinet.lifecycle.remote.model.Stage;
import com.hp.systinet.lifecycle.remote.model.StageCategory;
import com.hp.systinet.lifecycle.remote.model.Task;
import org.junit.Test;
import systinet.ProcessManagementStandIn;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Defining a process, putting policies on a stage and keeping the process catalogue.
 */
public class ProcessManagementTest {

    /**
     * Categories are equal by key, so lookups with these constants find the stages created from
     * them.
     */
    private static final StageCategory DEVELOPMENT = new StageCategory("Development", "stages:development");
    private static final StageCategory TESTING = new StageCategory("Testing", "stages:testing");
    private static final StageCategory PRODUCTION = new StageCategory("Production", "stages:production");

    private final ProcessManagementService service = new ProcessManagementStandIn();

    @Test
    public void definesProcess() {
        // Only the UUID is kept, since every later call names the process by it.
        String uuid = service.createProcess("P", "d", "service", Arrays.asList("wsdl"), DEVELOPMENT).getUuid();
        // Testing names Production as successor before Production exists in the process.
        service.addStageToProcess(uuid, TESTING, Arrays.asList(PRODUCTION));
        service.addStageToProcess(uuid, PRODUCTION, Collections.<StageCategory>emptyList());
        // Two successors in the order given; the assertion checks that the order is kept.
        GovernanceProcess process = service.setNextStages(uuid, DEVELOPMENT, Arrays.asList(TESTING, PRODUCTION));
        assertEquals(Arrays.asList(TESTING, PRODUCTION), process.getStage(DEVELOPMENT).getNextStages());

        // Removing Production also drops it from the next-stage lists of Development and Testing,
        // as the assertions check.
        process = service.removeStageFromProcess(uuid, PRODUCTION);
        assertNull(process.getStage(PRODUCTION));
        assertEquals(Arrays.asList(TESTING), process.getStage(DEVELOPMENT).getNextStages());
        assertTrue(process.getStage(TESTING).getNextStages().isEmpty());
    }

    @Test
    public void putsPoliciesOnStage() {
        String uuid = service.createProcess("P", "d", "service", Arrays.asList("wsdl"), DEVELOPMENT).getUuid();
        Task task = new Task();
        task.setName("Review");
        ValidationDefinitionImpl validation = new ValidationDefinitionImpl();
        validation.setPolicyName("WS-I");
        Principal user = new Principal();
        user.setPrincipalName("admin");
        user.setType(Principal.PrincipalType.USER);
        ApprovalVoter voter = new ApprovalVoter();
        voter.setPrincipal(user);
        VotingDefinitionImpl voting = new VotingDefinitionImpl();
        voting.getVoters().add(voter);

        service.addTaskToProcess(uuid, DEVELOPMENT, task);
        service.addValidationToProcess(uuid, DEVELOPMENT, validation);
        // setVotingToProcess returns the whole process, so the stage is looked up again to see all
        // three policies.
        Stage stage = service.setVotingToProcess(uuid, DEVELOPMENT, voting).getStage(DEVELOPMENT);
        assertEquals("Review", stage.getTasks().get(0).getName());
        assertEquals("WS-I", stage.getValidations().iterator().next().getPolicyName());
        assertEquals("admin", stage.getVotingDefinition().getVoters().iterator().next().getPrincipal().getPrincipalName());

        // Removal goes by the UUIDs read back from the stage, not from the local task and
        // validation objects.
        service.removeTaskFromProcess(uuid, DEVELOPMENT, stage.getTasks().get(0).getUuid());
        stage = service.removeValidationFromProcess(uuid, DEVELOPMENT,
                stage.getValidations().iterator().next().getUuid()).getStage(DEVELOPMENT);
        assertTrue(stage.getTasks().isEmpty());
        assertTrue(stage.getValidations().isEmpty());
    }

    @Test
    public void keepsProcessCatalogue() {
        GovernanceProcess first = service.createProcess("A", "a", "service", Arrays.asList("wsdl"), DEVELOPMENT);
        // B lists no sub-artifact types, so only A is found for wsdl.
        GovernanceProcess second = service.createProcess("B", "b", "application", Collections.<String>emptyList(), DEVELOPMENT);
        assertEquals(Arrays.asList(first, second), service.getProcesses());
        assertEquals(Arrays.asList(first), service.getProcessesForType("wsdl"));

        // The copy is taken before A is published, so it starts unpublished.
        GovernanceProcess copy = service.copyProcess(first.getUuid(), "C", "c");
        // Adding Testing to the copy leaves A without Testing, which shows the two do not share
        // stages.
        service.addStageToProcess(copy.getUuid(), TESTING, Collections.<StageCategory>emptyList());
        assertNotEquals(first, copy);
        assertEquals("C", service.getProcess(copy.getUuid()).getName());
        assertNull(service.getProcess(first.getUuid()).getStage(TESTING));

        assertTrue(service.publishProcess(first.getUuid()).getAvailable());
        assertTrue(service.deprecateProcess(first.getUuid()).getDeprecated());
        // copy is the object returned earlier; publishing A did not make it available.
        assertFalse(copy.getAvailable());
        // Deleting returns true the first time and false once the process is gone.
        assertTrue(service.deleteProcess(second.getUuid()));
        assertFalse(service.deleteProcess(second.getUuid()));
        assertEquals(Arrays.asList(first, copy), service.getProcesses());
    }
}
