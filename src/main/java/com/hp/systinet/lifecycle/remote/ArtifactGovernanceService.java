package com.hp.systinet.lifecycle.remote;

import com.hp.systinet.lifecycle.remote.model.GovernanceStatus;
import com.hp.systinet.lifecycle.remote.model.StageCategory;
import com.hp.systinet.lifecycle.remote.model.StageHistoryRecord;

import java.util.Collection;
import java.util.List;

/**
 * Governance commands which are executed on specific artifact.
 */
public interface ArtifactGovernanceService {

    /**
     * Starts approval process for artifact.
     *
     * @param artifactUuid UUID of the artifact
     * @param message      A message for users performing votes.
     */
    void requestApproval(String artifactUuid, String message);

    /**
     * Enters the personal vote of the current user for the promotion of an artifact.
     *
     * @param artifactUuid UUID of an artifact
     * @param promotionUuid UUID of the promotion the vote belongs to
     * @param vote a user personal vote; true means the user agrees with the promotion; false means the user does not agree
     */
    void vote(String artifactUuid, String promotionUuid, Boolean vote);

    /**
     * Cancels an ongoing approval process.
     *
     * @param artifactUuid UUID of the artifact
     */
    void cancelApproval(String artifactUuid);

    /**
     * Sets the next stage of promotion for an artifact.
     *
     * @param artifactUuid  UUID of the artifact
     * @param stageCategory stage category
     */
    void nextStage(String artifactUuid, StageCategory stageCategory);

    /**
     * Sets the process on the artifact.
     *
     * @param artifactUuid UUID of the artifact
     * @param processUuid  process UUID
     */
    GovernanceStatus govern(String artifactUuid, String processUuid);

    /**
     * Changes the life cycle process for an artifact (or context).
     *
     * @param artifactUuid artifact uuid
     * @param processUuid  new life cycle process uuid
     */
    GovernanceStatus changeProcess(String artifactUuid, String processUuid);

    /**
     * Changes the life cycle process and stage on the artifact.
     *
     * @param artifactUuid              artifact uuid
     * @param processUuid               new life cycle process uuid
     * @param newStageCategory          new life cycle stage of artifact
     * @param removeOtherRevisionForces indicates whether other planned promotions should be removed
     */
    GovernanceStatus changeProcessAndStage(String artifactUuid, String processUuid, StageCategory newStageCategory, Boolean removeOtherRevisionForces);

    /**
     * Removes an artifact from life cycle.
     *
     * @param artifactUuid UUID of the artifact
     */
    void ungovern(String artifactUuid);

    /**
     * Returns current life cycle status of the artifact.
     *
     * @param artifactUuid UUID of the artifact the status of which should be returned
     * @return the status of the artifact
     */
    GovernanceStatus getGovernanceStatus(String artifactUuid);

    /**
     * Returns statuses of multiple artifacts identified as a list of UUIDs.
     *
     * @param artifactUuids list of UUID of the artifacts the status of which should be returned
     * @return the statuses of the artifacts
     * @see #getGovernanceStatus(String)
     */
    List<GovernanceStatus> getGovernanceStatuses(List<String> artifactUuids);

    /**
     * Calculates life cycle statuses of artifacts related to a context (root) artifact.
     *
     * @param artifactUuid UUID of the context (root) artifact of the tree
     * @return life cycle statuses of artifacts which are related to the context
     */
    Collection<GovernanceStatus> getGovernanceStatusesForTree(String artifactUuid);

    /**
     * Changes the life cycle task status.
     *
     * @param taskUuid task UUID
     * @param completed status of the task
     */
    void changeTaskStatus(String taskUuid, Boolean completed);

    /**
     * Returns the stage history record for the artifact's current stage. It is the single-record
     * counterpart of getAllStageHistoryRecords, which takes the same artifact UUID.
     */
    StageHistoryRecord getCurrentStageHistoryRecord(String artifactUuid);

    /**
     * Returns every stage history record kept for the artifact, as a List. Use
     * getCurrentStageHistoryRecord when only the record for the current stage is needed.
     */
    List<StageHistoryRecord> getAllStageHistoryRecords(String artifactUuid);

    /**
     * Finds all artifact statuses where the current user can vote for the approval.
     *
     * @return artifacts which can be voted by the current user
     */
    Collection<GovernanceStatus> getArtifactsWhereICanVote();

    /**
     * Queries for governed artifacts filtered using specified parameters.
     * Specify {@code null} parameter to disable the respective filter.
     * The filtered set is limited to a specified chunk size starting at an offset position.
     *
     * @param processUuid        governance process of the returned artifacts or any process if {@code null}
     * @param workingStage       current working stage of the returned artifacts or any stage if {@code null}
     * @param lastApprovedStage  current approved stage of the returned artifacts or any stage if {@code null}
     * @param artifactType       type of the returned artifacts or any type if {@code null}
     * @param lifecycleStatus    life cycle status of the returned artifacts or any status if {@code null}
     * @param start              Index of the first result this method returns.
     * @param limit              Size of the returned page.
     * @return All governance statuses matching the specified parameters.
     */
    List<GovernanceStatus> findGovernedArtifacts(String processUuid, StageCategory workingStage, StageCategory lastApprovedStage,
                                                 String artifactType, GovernanceStatus.LifecycleStatus lifecycleStatus, int start, int limit);
}
