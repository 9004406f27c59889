package com.hp.systinet.lifecycle.remote;

import com.hp.systinet.lifecycle.remote.model.ApprovalVoter;

import java.util.Collection;

/**
 * Defines the voting for an artifact promotion to the stage.
 */
public interface VotingDefinition extends DefinitionBase {

    /**
     * The principals allowed to vote on the promotion. Each ApprovalVoter also carries its own
     * required vote count and passive timeout.
     */
    public Collection<ApprovalVoter> getVoters();

    /**
     * Required number of votes for an agreement.
     *
     * @return required number of agreements to succeed the approval
     */
    public Integer getRequiredVotes();

}
