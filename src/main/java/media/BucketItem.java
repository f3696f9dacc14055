/*
 * ImageDataInitTask fills bucketId and adds one to count for each photo row.
 */
package media;

/** One album (a media store bucket): its name, its photo count and its newest photo as the cover. */
public class BucketItem extends BaseMediaItem {
    public String bucketId;
    public int count;
}
