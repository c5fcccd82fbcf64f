/*
 * Confirms candidate pattern centers, found on a horizontal scan of a binary image, by scanning
 * vertically through the same column. tryCenter takes a row, the column where the horizontal runs
 * ended and their three widths. It rebuilds an off-on-off run triple vertically in runCounts and
 * checks the total and each run's width. It then either merges the hit with a close stored
 * candidate and returns the merge, or records it in centers and returns null. centers and
 * runCounts persist across calls, so each instance carries state between scans.
 */
package detector;

import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Iterator;

public final class PatternFinder {
    /**
     * Candidates gathered across tryCenter calls; the shown code only ever adds to it.
     */
    public final ArrayList centers;
    /**
     * Module width that each vertical run is compared against in matchesRatio.
     */
    public final float expectedModule;
    public final BitMatrix image;
    public final int maxRun;
    public final int maxWidth;
    public final int minRun;
    public final int minWidth;
    /**
     * Scratch vertical run lengths: index 0 the off-run above, 1 the on-run through the center, 2
     * the off-run below.
     */
    public final int[] runCounts;

    public PatternFinder(BitMatrix bitMatrix, int minRun, int maxRun, int minWidth, int maxWidth, float expectedModule) {
        this.image = bitMatrix;
        this.centers = new ArrayList(5);
        this.minRun = minRun;
        this.maxRun = maxRun;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.expectedModule = expectedModule;
        this.runCounts = new int[3];
    }

    /**
     * Accepts only when each of the three runs differs from expectedModule by less than half of
     * it; e.g. with expectedModule 4 only runs of 3 to 5 pass, since 2 and 6 differ by exactly 2.
     */
    public final boolean matchesRatio(int[] counts) {
        float moduleSize = this.expectedModule;
        float maxVariance = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - counts[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    public final SizedPoint tryCenter(int row, int endColumn, int[] stateCount) {
        float centerY;
        int first = stateCount[0];
        int middle = stateCount[1];
        int last = stateCount[2];
        int total = last + middle + first;
        // Center column of the middle run on the scan row; e.g. endColumn 20 with runs 3, 4, 3
        // gives 20 - 3 - 2 = 15.0.
        float centerX = (endColumn - last) - (middle / 2.0f);
        int column = (int) centerX;
        // A vertical run longer than twice the horizontal middle run rejects the candidate.
        int maxCount = middle * 2;
        BitMatrix bitMatrix = this.image;
        int maxRow = bitMatrix.getHeight();
        int[] counts = this.runCounts;
        // Reset because runCounts is reused from earlier calls.
        counts[0] = 0;
        counts[1] = 0;
        counts[2] = 0;
        // Cross-check the candidate vertically: count the runs above and below the given row.
        int upRow = row;
        while (true) {
            // Walks up over set pixels from the scan row itself; hitting the top edge leaves upRow
            // at -1.
            if (upRow < 0 || !bitMatrix.get(column, upRow)) {
                break;
            }
            int count = counts[1];
            if (count > maxCount) {
                upRow = -1;
                break;
            }
            counts[1] = count + 1;
            upRow--;
        }
        // Reaching the top edge inside the middle run, or exceeding the length bound, rejects the
        // candidate.
        if (upRow >= 0 && counts[1] <= maxCount) {
            while (true) {
                if (upRow < 0 || bitMatrix.get(column, upRow)) {
                    break;
                }
                int count = counts[0];
                if (count > maxCount) {
                    upRow = -1;
                    break;
                }
                counts[0] = count + 1;
                upRow--;
            }
            // Unlike the middle run, the upper off-run may stop at the image's top edge; only its
            // length is checked.
            if (counts[0] <= maxCount) {
                // Starts one row below so the scan row is counted only once in the middle run.
                int downRow = row + 1;
                while (downRow < maxRow && bitMatrix.get(column, downRow)) {
                    int count = counts[1];
                    if (count > maxCount) {
                        downRow = -1;
                        break;
                    }
                    counts[1] = count + 1;
                    downRow++;
                }
                // Reaching the bottom edge inside the middle run rejects; an overlong run sets
                // downRow to -1 but then fails the counts[1] test.
                if (downRow != maxRow && counts[1] <= maxCount) {
                    while (true) {
                        // The lower off-run may likewise stop at the image's bottom edge.
                        if (downRow >= maxRow || bitMatrix.get(column, downRow)) {
                            break;
                        }
                        int count = counts[2];
                        if (count > maxCount) {
                            downRow = -1;
                            break;
                        }
                        counts[2] = count + 1;
                        downRow++;
                    }
                    // The vertical total must be within 40% of the horizontal total; e.g. a
                    // horizontal total of 10 allows 7 to 13, since a difference of 4 gives 20,
                    // which is not below 20.
                    if (counts[2] <= maxCount && Math.abs(((counts[0] + counts[1]) + counts[2]) - total) * 5 < total * 2 && matchesRatio(counts)) {
                        // Start of the lower off-run minus half the middle run; e.g. downRow 30,
                        // counts[2] 3 and counts[1] 4 give 30 - 3 - 2 = 25.0.
                        centerY = (downRow - counts[2]) - (counts[1] / 2.0f);
                        if (!Float.isNaN(centerY)) {
                            // Module estimate is the mean horizontal run width; e.g. runs 3, 4, 3
                            // give 10 / 3 ≈ 3.33.
                            float moduleSize = (stateCount[2] + stateCount[1] + stateCount[0]) / 3.0f;
                            // A close enough earlier candidate is merged with this one and returned.
                            Iterator it = this.centers.iterator();
                            while (it.hasNext()) {
                                SizedPoint sizedPoint = (SizedPoint) it.next();
                                float existingSize = sizedPoint.moduleSize;
                                float existingX = sizedPoint.getX();
                                float existingY = sizedPoint.getY();
                                // A stored point matches when it lies within one module on both
                                // axes and its size differs by at most 1 or by no more than its
                                // own size.
                                if (Math.abs(centerY - existingY) <= moduleSize && Math.abs(centerX - existingX) <= moduleSize) {
                                    float abs = Math.abs(moduleSize - existingSize);
                                    if (abs <= 1.0f || abs <= existingSize) {
                                        // Averages positions and sizes; e.g. stored (15, 25, 3)
                                        // and new (16, 25, 3.33) give (15.5, 25, 3.165). The
                                        // stored entry in centers is left as it was.
                                        return new SizedPoint((existingX + centerX) / 2.0f, (existingY + centerY) / 2.0f, (sizedPoint.moduleSize + moduleSize) / 2.0f);
                                    }
                                }
                            }
                            // First sighting: remember it and return null, so a later matching hit
                            // is needed before a point is returned.
                            this.centers.add(new SizedPoint(centerX, centerY, moduleSize));
                            return null;
                        }
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
