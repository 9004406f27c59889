/*
 * Serializable snapshot of one artifact's governance state under a life cycle process. It places
 * the artifact in a tree via root and parent UUIDs, records whether it is in transition, and keeps
 * its last approval (revision, stage and date) apart from its current working stage and overall
 * LifecycleStatus. ArtifactGovernanceService returns it from govern, changeProcess and the status
 * queries. findGovernedArtifacts filters on its working stage, last approved stage and status. It
 * defines no equals or hashCode, so two snapshots of the same artifact compare by identity.
 */
package com.hp.systinet.lifecycle.remote.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Governance status of an artifact managed by the particular life cycle process.
 */
public class GovernanceStatus implements Serializable {

    private static final long serialVersionUID = 3937477851150857513L;

    /**
     * Coarse life cycle outcome of the artifact. findGovernedArtifacts accepts one of these values
     * as a filter, or null to match any status.
     */
    public enum LifecycleStatus {

        APPROVED,

        REJECTED,

        FAILED,

        VOTING,

        INPROGRESS,

        UNKNOWN,

        MOVED

    }

    private String artifactUuid;

    /**
     * Root and parent place the artifact inside an artifact tree, such as the one
     * getGovernanceStatusesForTree reports for a context artifact.
     */
    private String rootArtifactUuid;

    private String parentArtifactUuid;

    private String processUuid;

    /**
     * Boxed Boolean, so it is null until set, besides true and false.
     */
    private Boolean inTransition;

    /**
     * Together with lastApprovedStage and lastApprovalDate, this describes the most recent
     * approval. It is kept separate from workingStage, which names the stage the artifact is
     * currently in.
     */
    private Integer lastAprovedRevision;

    private StageCategory lastApprovedStage;

    private StageCategory workingStage;

    private Date lastApprovalDate;

    private LifecycleStatus status;

    public String getArtifactUuid() {
        return artifactUuid;
    }

    public void setArtifactUuid(String artifactUuid) {
        this.artifactUuid = artifactUuid;
    }

    public String getRootArtifactUuid() {
        return rootArtifactUuid;
    }

    public void setRootArtifactUuid(String rootArtifactUuid) {
        this.rootArtifactUuid = rootArtifactUuid;
    }

    public String getParentArtifactUuid() {
        return parentArtifactUuid;
    }

    public void setParentArtifactUuid(String parentArtifactUuid) {
        this.parentArtifactUuid = parentArtifactUuid;
    }

    public Boolean getInTransition() {
        return inTransition;
    }

    public void setInTransition(Boolean inTransition) {
        this.inTransition = inTransition;
    }

    public Integer getLastApprovedRevision() {
        return lastAprovedRevision;
    }

    public void setLastApprovedRevision(Integer lastApprovedRevision) {
        this.lastAprovedRevision = lastApprovedRevision;
    }

    public StageCategory getLastApprovedStage() {
        return lastApprovedStage;
    }

    public void setLastApprovedStage(StageCategory approvedStage) {
        this.lastApprovedStage = approvedStage;
    }

    public StageCategory getWorkingStage() {
        return workingStage;
    }

    public void setWorkingStage(StageCategory stageCategory) {
        this.workingStage = stageCategory;
    }

    public Date getLastApprovalDate() {
        return lastApprovalDate;
    }

    public void setLastApprovalDate(Date lastApprovalDate) {
        this.lastApprovalDate = lastApprovalDate;
    }

    public String getProcessUuid() {
        return processUuid;
    }

    public void setProcessUuid(String processUuid) {
        this.processUuid = processUuid;
    }

    public LifecycleStatus getStatus() {
        return status;
    }

    public void setStatus(LifecycleStatus status) {
        this.status = status;
    }
    
    @Override
    public String toString() {
        // Renders one field per line inside "GovernanceStatus[" and "]". The conditional ensures
        // toString is called only on a non-null lastApprovalDate; otherwise the literal text null
        // is written.
        StringBuilder retVal = new StringBuilder();
        retVal.append("GovernanceStatus[\n");
        retVal.append(" artifactUuid=").append(artifactUuid).append("\n");        
        retVal.append(" rootArtifactUuid=").append(rootArtifactUuid).append("\n");
        retVal.append(" parentArtifactUuid=").append(parentArtifactUuid).append("\n");
        retVal.append(" processUuid=").append(processUuid).append("\n");
        retVal.append(" inTransition=").append(inTransition).append("\n");
        retVal.append(" lastApprovedRevision=").append(lastAprovedRevision).append("\n");
        retVal.append(" approvedStage=").append(lastApprovedStage).append("\n");
        retVal.append(" workingStage=").append(workingStage).append("\n");
        retVal.append(" lastApprovalDate=").append(lastApprovalDate == null ? "null" : lastApprovalDate.toString()).append("\n");        
        retVal.append("]");
        return retVal.toString();
    }
}
