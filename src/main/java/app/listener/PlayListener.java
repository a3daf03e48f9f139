package app.listener;

public interface PlayListener {
    void onPlayStart();

    void onPlayError(String errorMsg);
}
