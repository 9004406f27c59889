/*
 * Holds one entry of an artifact's stage history: the process and stage it was in, plus the
 * runtime tasks, validations and approval requests of that stage. ArtifactGovernanceStandIn
 * creates one record per stage move and adds each approval request to the newest one.
 */
package com.hp.systinet.lifecycle.remote.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Record of one stage an artifact has been in, with the runtime tasks, validations
 * and approvals of that stage.
 */
public class StageHistoryRecord extends RuntimeStatus {

    private static final long serialVersionUID = 5120978230151452385L;

    private String processUuid;

    private StageCategory stageCategory;

    /**
     * The collections start as empty ArrayLists and the getters return them as they are, not
     * copies, so callers fill a record by adding to what they get back.
     */
    private List<Task> tasks = new ArrayList<Task>();

    private Collection<Validation> validations = new ArrayList<Validation>();

    private Collection<ApprovalInfo> approvals = new ArrayList<ApprovalInfo>();

    public String getProcessUuid() {
        return processUuid;
    }

    public void setProcessUuid(String processUuid) {
        this.processUuid = processUuid;
    }

    public StageCategory getStageCategory() {
        return stageCategory;
    }

    public void setStageCategory(StageCategory stageCategory) {
        this.stageCategory = stageCategory;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }

    public Collection<Validation> getValidations() {
        return validations;
    }

    public void setValidations(Collection<Validation> validations) {
        this.validations = validations;
    }

    public Collection<ApprovalInfo> getApprovals() {
        return approvals;
    }

    public void setApprovals(Collection<ApprovalInfo> approvals) {
        this.approvals = approvals;
    }
}
