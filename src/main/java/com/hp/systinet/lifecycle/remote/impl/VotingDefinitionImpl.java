/*
 * Mutable, serializable bean that implements VotingDefinition. It holds the required vote count
 * and the voters, and inherits its UUID accessor from DefinitionBaseImpl.
 */
package com.hp.systinet.lifecycle.remote.impl;

import com.hp.systinet.lifecycle.remote.VotingDefinition;
import com.hp.systinet.lifecycle.remote.model.ApprovalVoter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * VotingDefinition implementation.
 */
public class VotingDefinitionImpl extends DefinitionBaseImpl implements VotingDefinition {

    private static final long serialVersionUID = -8982157452021239099L;

    /**
     * Null until setRequiredVotes is called. Nothing here compares it with the number of voters.
     */
    private Integer requiredVotes;

    private Collection<ApprovalVoter> voters = new ArrayList<ApprovalVoter>();

    public Integer getRequiredVotes() {
        return requiredVotes;
    }

    public Collection<ApprovalVoter> getVoters() {
        return voters;
    }

    public void setRequiredVotes(Integer votes) {
        requiredVotes = votes;
    }

    public void setVoters(Collection<ApprovalVoter> voters) {
        this.voters = voters;
    }
}
