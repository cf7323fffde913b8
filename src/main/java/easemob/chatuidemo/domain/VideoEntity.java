/*
 * Plain holder for one video's title, id, file path, duration and size.
 */
package easemob.chatuidemo.domain;

/**
 * 视频
 * 
 */
public class VideoEntity {
    public String title;
    public int ID;
    public String filePath;
    public int duration;
    public int size;
}
