/*
 * Checks the model classes without any service: stage lookup, the text forms of a process and a
 * status, a Java serialization round trip of a process carrying task, validation and voting
 * definitions, and equality of processes, validations and approvals. process() builds two stages,
 * and Development lists Testing and Production as successors although only Testing is a stage.
 */
package com.hp.systinet.lifecycle.remote.model;

import com.hp.systinet.lifecycle.remote.TaskDefinition;
import com.hp.systinet.lifecycle.remote.impl.ValidationDefinitionImpl;
import com.hp.systinet.lifecycle.remote.impl.VotingDefinitionImpl;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Looking up and printing a process, and carrying the model across the remote boundary.
 */
public class ModelTest {

    private static final String KEY = "uddi:systinet.com:soa:model:taxonomies:lifecycleStages:";

    /**
     * Builds a fresh category on every call, so lookups rely on equality by key, never on
     * identity.
     */
    private static StageCategory category(String name) {
        return new StageCategory(name, KEY + name.toLowerCase());
    }

    private static GovernanceProcess process() {
        Stage development = new Stage();
        development.setStageCategory(category("Development"));
        development.setNextStages(Arrays.asList(category("Testing"), category("Production")));
        Stage testing = new Stage();
        testing.setStageCategory(category("Testing"));
        GovernanceProcess process = new GovernanceProcess();
        process.setUuid("p1");
        process.setName("Services");
        process.setStages(Arrays.asList(development, testing));
        return process;
    }

    @Test
    public void looksUpAndPrintsProcess() {
        GovernanceProcess process = process();
        // getStage returns the stored Stage itself, found with a new but equal category.
        assertSame(process.getStages().get(1), process.getStage(category("Testing")));
        // Production is named as a next stage but is not a stage, so the lookup gives null.
        assertNull(process.getStage(category("Production")));
        // Expected form: each stage as its category name, " --> " and its next stages joined by ",
        // ", with nothing after the arrow for Testing, which has none.
        assertTrue(process.toString().contains("stages=[Development --> Testing, Production, Testing --> ]"));

        GovernanceStatus status = new GovernanceStatus();
        status.setWorkingStage(category("Testing"));
        assertTrue(status.toString().contains("workingStage=Testing"));
    }

    @Test
    public void carriesModelAcrossRemoteBoundary() throws Exception {
        GovernanceProcess process = process();
        Stage stage = process.getStages().get(0);
        Task task = new Task();
        task.setUuid("t1");
        // With no validations set, getValidation gives null; once two are set it gives the first.
        assertNull(task.getValidation());
        Validation first = new Validation();
        first.setUuid("v1");
        Validation second = new Validation();
        second.setUuid("v2");
        task.setValidations(Arrays.asList(first, second));
        assertSame(first, task.getValidation());
        stage.setTasks(Arrays.<TaskDefinition>asList(task));
        ValidationDefinitionImpl validation = new ValidationDefinitionImpl();
        validation.setUuid("vd1");
        stage.getValidations().add(validation);
        Principal user = new Principal();
        user.setPrincipalName("admin");
        user.setType(Principal.PrincipalType.USER);
        ApprovalVoter voter = new ApprovalVoter();
        voter.setPrincipal(user);
        VotingDefinitionImpl voting = new VotingDefinitionImpl();
        voting.getVoters().add(voter);
        stage.setVotingDefinition(voting);

        // writeObject walks everything reachable from process, so each task, validation, voting
        // definition, voter and principal here must be Serializable or it throws
        // NotSerializableException.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(process);
        out.close();
        GovernanceProcess copy = (GovernanceProcess) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();

        Stage copied = copy.getStage(category("Development"));
        // The read-back graph equals the original, down to the task, its first validation, the
        // validation definition and the voter.
        assertEquals(process, copy);
        assertEquals(task, copied.getTasks().get(0));
        assertEquals("v1", copied.getTasks().get(0).getValidation().getUuid());
        assertEquals("vd1", copied.getValidations().iterator().next().getUuid());
        assertEquals("admin", copied.getVotingDefinition().getVoters().iterator().next().getPrincipal().getPrincipalName());

        GovernanceProcess other = process();
        other.setUuid("p2");
        // Same content but a different UUID makes the processes unequal.
        assertNotEquals(process, other);
        // Validations that differ only by UUID are unequal.
        assertNotEquals(first, second);
        ApprovalInfo approval = new ApprovalInfo();
        approval.setPromotionUuid("a1");
        ApprovalInfo same = new ApprovalInfo();
        same.setPromotionUuid("a1");
        ApprovalInfo another = new ApprovalInfo();
        another.setPromotionUuid("a2");
        // Approvals with the same promotion UUID and nothing else set are equal with equal hash
        // codes; a different promotion UUID makes them unequal.
        assertEquals(approval, same);
        assertEquals(approval.hashCode(), same.hashCode());
        assertNotEquals(approval, another);
    }
}
