/*
 * Holds the runtime state of an approval vote as a mutable bean: the responses received, the
 * eligible voters, and how many votes are needed. It extends RuntimeStatus and serves as a
 * VotingDefinition.
 */
package com.hp.systinet.lifecycle.remote.model;

import com.hp.systinet.lifecycle.remote.VotingDefinition;

import java.util.ArrayList;
import java.util.Collection;

public class VotingStatus extends RuntimeStatus implements VotingDefinition {
    private static final long serialVersionUID = 7329498908728614681L;

    private Collection<ApprovalResponse> responses = new ArrayList<ApprovalResponse>();
    private Collection<ApprovalVoter> voters = new ArrayList<ApprovalVoter>();
    /**
     * Boxed, so it is null until setRequiredVotes is called, while the two collections above start
     * empty.
     */
    private Integer requiredVotes;

    public Collection<ApprovalResponse> getResponses() {
        return responses;
    }

    public void setResponses(Collection<ApprovalResponse> responses) {
        this.responses = responses;
    }

    public Collection<ApprovalVoter> getVoters() {
        return voters;
    }

    public void setVoters(Collection<ApprovalVoter> voters) {
        this.voters = voters;
    }

    public Integer getRequiredVotes() {
        return requiredVotes;
    }

    public void setRequiredVotes(Integer requiredVotes) {
        this.requiredVotes = requiredVotes;
    }
}
