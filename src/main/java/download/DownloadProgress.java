package download;

/**
 * How far one download of the download tree has come: progress out of progressMax steps.
 */
public interface DownloadProgress {
    int getProgress();

    int getProgressMax();
}
