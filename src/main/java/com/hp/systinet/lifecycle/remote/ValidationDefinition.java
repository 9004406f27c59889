package com.hp.systinet.lifecycle.remote;

import java.util.Collection;

/**
 * A policy check attached to a stage through addValidationToProcess. removeValidationFromProcess
 * looks it up by the UUID inherited from DefinitionBase.
 */
public interface ValidationDefinition extends DefinitionBase {

    /**
     * Technical policy assigned to the validation
     *
     * @return policy assigned to the validation
     */
    String getTechnicalPolicyUuid();

    /**
     * Indicates whether the policy is required.
     *
     * @return true when the policy must be fulfilled
     */
    Boolean getRequired();

    /**
     * Returns policy name.
     *
     * @return policy name
     */
    String getPolicyName();

    /**
     * Returns policy description.
     *
     * @return policy description
     */
    String getPolicyDescription();

    /**
     * Returns the applicable artifact types.
     *
     * @return artifact types
     */
    Collection<String> getArtifactTypes();

}
