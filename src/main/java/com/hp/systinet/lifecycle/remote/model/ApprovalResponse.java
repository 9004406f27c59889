/*
 * Serializable bean for one approval or disapproval. It records the responder's user name together
 * with the group and role names captured with it, a free-text description, the answer, and when it
 * was processed. No equals is defined, so instances compare by identity.
 */
package com.hp.systinet.lifecycle.remote.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Represents one user or group approval or disapproval entered for an artifact.
 */
public class ApprovalResponse implements Serializable {

    private static final long serialVersionUID = 2970547407403831075L;

    private String userName;

    /**
     * Both name collections start empty rather than null. The setters replace them wholesale, and
     * the getters return the stored collection object.
     */
    private Collection<String> groupsNames = new ArrayList<String>();

    private Collection<String> rolesNames = new ArrayList<String>();

    private String responseDescription;

    /**
     * Boxed, so it can be null as well as true or false. ArtifactGovernanceService.vote uses true
     * for agreement and false for disagreement.
     */
    private Boolean response;

    private Date processed;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Collection<String> getGroupsNames() {
        return groupsNames;
    }

    public void setGroupsNames(Collection<String> groupsNames) {
        this.groupsNames = groupsNames;
    }

    public Collection<String> getRolesNames() {
        return rolesNames;
    }

    public void setRolesNames(Collection<String> rolesNames) {
        this.rolesNames = rolesNames;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public Boolean getResponse() {
        return response;
    }

    public void setResponse(Boolean response) {
        this.response = response;
    }

    public Date getProcessed() {
        return processed;
    }

    public void setProcessed(Date processed) {
        this.processed = processed;
    }
}
