/*
 * Serializable bean that ties a Principal to per-voter requiredVotes and passiveTimeout values.
 * All three are null until set, and nothing here checks their ranges.
 */
package com.hp.systinet.lifecycle.remote.model;

import java.io.Serializable;

public class ApprovalVoter implements Serializable {

    private static final long serialVersionUID = 4652726650938825383L;

    private Principal principal;

    /**
     * Kept separately from VotingDefinition.getRequiredVotes, which holds the number of agreements
     * that definition needs for approval.
     */
    private Integer requiredVotes;

    private Integer passiveTimeout;

    public void setRequiredVotes(Integer requiredVotes) {
        this.requiredVotes = requiredVotes;
    }

    public Integer getRequiredVotes() {
        return requiredVotes;
    }

    public void setPassiveTimeout(Integer passiveTimeout) {
        this.passiveTimeout = passiveTimeout;
    }

    public Integer getPassiveTimeout() {
        return passiveTimeout;
    }

    public Principal getPrincipal() {
        return principal;
    }

    public void setPrincipal(Principal principal) {
        this.principal = principal;
    }
}
