/*
 * Mutable, serializable bean that implements ValidationDefinition. Each getter returns whatever
 * the matching setter stored. The UUID accessor is inherited from DefinitionBaseImpl, since
 * getUuid is not declared here. Callers fill an instance field by field, for example to build a
 * validation for addValidationToProcess.
 */
package com.hp.systinet.lifecycle.remote.impl;

import com.hp.systinet.lifecycle.remote.ValidationDefinition;

import java.util.ArrayList;
import java.util.Collection;

/**
 * ValidationDefinition implementation.
 */
public class ValidationDefinitionImpl extends DefinitionBaseImpl implements ValidationDefinition {

    private static final long serialVersionUID = -7931271705878777736L;

    /**
     * Starts as an empty list, so a new instance reports no artifact types rather than null.
     * setArtifactTypes replaces the list reference outright, and the getter hands back that same
     * list object.
     */
    private Collection<String> artifactTypes = new ArrayList<String>();

    private String policyDescription;

    private String policyName;

    private Boolean required;

    private String technicalPolicyUuid;

    public Collection<String> getArtifactTypes() {
        return artifactTypes;
    }

    public void setArtifactTypes(Collection<String> artifactTypes) {
        this.artifactTypes = artifactTypes;
    }

    public String getPolicyDescription() {
        return policyDescription;
    }

    public void setPolicyDescription(String policyDescription) {
        this.policyDescription = policyDescription;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public String getTechnicalPolicyUuid() {
        return technicalPolicyUuid;
    }

    public void setTechnicalPolicyUuid(String technicalPolicyUuid) {
        this.technicalPolicyUuid = technicalPolicyUuid;
    }
}
