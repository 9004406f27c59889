package com.hp.systinet.lifecycle.remote;

import java.io.Serializable;

/**
 * Common base of task, validation and voting definitions. It extends Serializable because Stage is
 * Serializable and holds these definitions in its fields.
 */
public interface DefinitionBase extends Serializable {

    /**
     * UUID - id of the definition
     *
     * @return definition uuid
     */
    String getUuid();

}
