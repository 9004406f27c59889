/*
 * Serializable record of one approval request for promoting an artifact. It carries the target
 * process, stage and revision, the request's ApprovalStatus and lifecycle status, voting details,
 * timing, and who requested or cancelled it. Its identity rests on the promotion UUID alone.
 * equals and hashCode therefore treat two records with the same promotionUuid as the same
 * approval, whatever their other fields hold.
 */
package com.hp.systinet.lifecycle.remote.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Information about an approval request of an artifact promotion.
 */
public class ApprovalInfo implements Serializable {

    private static final long serialVersionUID = 7573009080072604847L;

    /**
     * The only field equals and hashCode look at. It is the same kind of promotion identifier that
     * ArtifactGovernanceService.vote takes alongside the artifact UUID.
     */
    private String promotionUuid;

    private String processUuid;

    private StageCategory approvedStage;

    private Integer approvedRevision;

    private ApprovalStatus status;

    private GovernanceStatus.LifecycleStatus lifecycleStatus;

    private VotingStatus approvalDetails;

    private Date approvalStarted;

    private Date approvalFinished;

    private String cancelledBy;

    private String requestedBy;

    /**
     * Outcome states of the request itself. They are kept apart from the coarser
     * GovernanceStatus.LifecycleStatus stored in lifecycleStatus, although both enums include
     * VOTING, APPROVED, REJECTED and UNKNOWN.
     */
    public enum ApprovalStatus {

        APPROVED, REJECTED, CANCELLED, ROLLEDBACK, ROLLBACK_CANCELLED, ROLLBACK_REJECTED, UNKNOWN, VOTING, MANAGED

    }

    /**
     * Starts empty, so getValidations returns an empty collection, not null, until setValidations
     * replaces it.
     */
    private Collection<Validation> validations = new ArrayList<Validation>();

    public ApprovalStatus getStatus() {
        return status;
    }

    public GovernanceStatus.LifecycleStatus getLifecycleStatus() {
        return lifecycleStatus;
    }

    public void setLifecycleStatus(GovernanceStatus.LifecycleStatus lifecycleStatus) {
        this.lifecycleStatus = lifecycleStatus;
    }

    public VotingStatus getApprovalDetails() {
        return approvalDetails;
    }

    public void setApprovalDetails(VotingStatus votingStatus) {
        this.approvalDetails = votingStatus;
    }

    public String getProcessUuid() {
        return processUuid;
    }

    public void setProcessUuid(String processUuid) {
        this.processUuid = processUuid;
    }

    public StageCategory getApprovedStage() {
        return approvedStage;
    }

    public void setApprovedStage(StageCategory approvedStage) {
        this.approvedStage = approvedStage;
    }

    public Integer getApprovedRevision() {
        return approvedRevision;
    }

    public void setApprovedRevision(Integer approvedRevision) {
        this.approvedRevision = approvedRevision;
    }

    public Date getApprovalStarted() {
        return approvalStarted;
    }

    public void setApprovalStarted(Date approvalStarted) {
        this.approvalStarted = approvalStarted;
    }

    public Date getApprovalFinished() {
        return approvalFinished;
    }

    public void setApprovalFinished(Date approvalFinished) {
        this.approvalFinished = approvalFinished;
    }

    public String getCancelledBy() {
        return cancelledBy;
    }

    public void setCancelledBy(String cancelledBy) {
        this.cancelledBy = cancelledBy;
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(String requestedBy) {
        this.requestedBy = requestedBy;
    }

    public Collection<Validation> getValidations() {
        return validations;
    }

    public void setValidations(Collection<Validation> validations) {
        this.validations = validations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ApprovalInfo)) return false;

        ApprovalInfo that = (ApprovalInfo) o;

        // Equal only when this promotionUuid is non-null and equals the other record's. With a
        // null UUID, a record equals only itself. Because the check uses instanceof, a subclass
        // instance with the same UUID also counts as equal.
        if (promotionUuid != null && promotionUuid.equals(that.promotionUuid)) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on promotionUuid directly, so the UUID must be set before the record goes
        // into a hash-based set or map. Records that are equal by UUID get the same hash.
        return promotionUuid.hashCode();
    }

    public void setPromotionUuid(String promotionUuid) {
        this.promotionUuid = promotionUuid;
    }

    public String getPromotionUuid() {
        return promotionUuid;
    }

    public void setStatus(ApprovalStatus status) {
        this.status = status;
    }
}
