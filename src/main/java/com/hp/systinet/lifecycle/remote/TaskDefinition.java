package com.hp.systinet.lifecycle.remote;

import com.hp.systinet.lifecycle.remote.model.Principal;

import java.util.Collection;

/**
 * A task attached to one stage of a process through addTaskToProcess. removeTaskFromProcess finds
 * it again by the UUID inherited from DefinitionBase.
 */
public interface TaskDefinition extends DefinitionBase {

    /**
     * Assignees - users, groups or roles the task is assigned to
     *
     * @return collection of principals
     */
    Collection<Principal> getAssignees();

    /**
     * Name of the tasks
     *
     * @return name of the task
     */
    String getName();

    /**
     * Task description
     *
     * @return description of the task
     */
    String getDescription();

    /**
     * Validation assigned to the task.
     *
     * @return validation assigned to the task
     */
    ValidationDefinition getValidation();

}
