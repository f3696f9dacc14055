/*
 * Transfer callbacks: percent progress, then success or failure with the transferred items.
 */
package app.task;

import java.util.ArrayList;

public interface DataTransferObserver {
    void onProgress(int percent);
    void onSuccess(ArrayList<Integer> transferredItems);
    void onFailure(int errorCode, ArrayList<Integer> transferredItems);
}
