/*
 * Carries the runtime state of one policy validation: the technical policy it checks, whether it
 * is required, the policy's name and description, and the identifier and outcome of the latest
 * run. It extends RuntimeStatus and is the type Task.getValidation returns as a
 * ValidationDefinition.
 */
package com.hp.systinet.lifecycle.remote.model;

import com.hp.systinet.lifecycle.remote.ValidationDefinition;

import java.util.Collection;

public class Validation extends RuntimeStatus implements ValidationDefinition {
    private static final long serialVersionUID = -6880722092356480240L;

    private String technicalPolicyUuid;
    /**
     * Boxed like the other fields, so null here means not set rather than false.
     */
    private Boolean required;
    private String policyName;
    private String policyDescription;
    private String lastValidationUuid;
    private ValidationStatus lastValidationStatus;

    /**
     * Possible outcomes of the latest validation run. lastValidationStatus stays null until one is
     * assigned, which is distinct from UNKNOWN.
     */
    public enum ValidationStatus {UNKNOWN, COMPLIANT, NOT_COMPLIANT, NOT_APPLICABLE, ERROR};

    public String getTechnicalPolicyUuid() {
        return technicalPolicyUuid;
    }

    public void setTechnicalPolicyUuid(String technicalPolicyUuid) {
        this.technicalPolicyUuid = technicalPolicyUuid;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getPolicyDescription() {
        return policyDescription;
    }

    public void setPolicyDescription(String policyDescription) {
        this.policyDescription = policyDescription;
    }

    public String getLastValidationUuid() {
        return lastValidationUuid;
    }

    public void setLastValidationUuid(String lastValidationUuid) {
        this.lastValidationUuid = lastValidationUuid;
    }

    public ValidationStatus getLastValidationStatus() {
        return lastValidationStatus;
    }

    public void setLastValidationStatus(ValidationStatus lastValidationStatus) {
        this.lastValidationStatus = lastValidationStatus;
    }

    /**
     * Always returns null, since no artifact types are kept on this object; callers must check for
     * null before iterating.
     */
    public Collection<String> getArtifactTypes() {
        return null;
    }
}
