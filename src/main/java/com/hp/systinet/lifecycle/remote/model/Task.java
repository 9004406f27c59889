/*
 * Holds the runtime state of one task as a mutable bean: its name, description, approval date and
 * approver, finish flag, assigned principals and attached validations. It extends RuntimeStatus
 * and serves as a TaskDefinition, where getValidation exposes only the first attached validation.
 */
package com.hp.systinet.lifecycle.remote.model;

import com.hp.systinet.lifecycle.remote.TaskDefinition;
import com.hp.systinet.lifecycle.remote.ValidationDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class Task extends RuntimeStatus implements TaskDefinition {
    private static final long serialVersionUID = -2743624792572796522L;

    private String name;
    private String description;
    private Date approvalData;
    private String approverUserName;
    /**
     * Boxed, so it stays null until setFinished is called, and code that unboxes it must allow for
     * that.
     */
    private Boolean finished;
    /**
     * Both collections start as empty lists, so a new Task returns no null from their getters. The
     * setters store the caller's collection itself, so later changes to it show here, and a null
     * passed in replaces the empty list.
     */
    private Collection<Principal> assignees = new ArrayList<Principal>();
    private Collection<Validation> validations = new ArrayList<Validation>();

    public Collection<Principal> getAssignees() {
        return assignees;
    }

    public void setAssignees(Collection<Principal> assignees) {
        this.assignees = assignees;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getApprovalData() {
        return approvalData;
    }

    public void setApprovalData(Date approvalData) {
        this.approvalData = approvalData;
    }

    public String getApproverUserName() {
        return approverUserName;
    }

    public void setApproverUserName(String approverUserName) {
        this.approverUserName = approverUserName;
    }

    public Boolean getFinished() {
        return finished;
    }

    public void setFinished(Boolean finished) {
        this.finished = finished;
    }

    public ValidationDefinition getValidation() {
        // With no validations this returns null. With several, it returns whichever one the
        // collection's iterator yields first; for the default ArrayList, that is the earliest one
        // added.
        if (validations.size() == 0) {
            return null;
        }
        return validations.iterator().next();
    }

    public Collection<Validation> getValidations() {
        return validations;
    }

    public void setValidations(Collection<Validation> validations) {
        this.validations = validations;
    }
}
