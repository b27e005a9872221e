/*
 * Plays one network stream through ExoPlayer and keeps audio focus, the media session, the
 * notification and status broadcasts in step with it. startStream and stopStream send intents that
 * onStartCommand routes to startPlayback or stopPlayback. startPlayback takes focus, registers the
 * noisy receiver, holds a Wi-Fi lock and prepares the player with a listener that turns its states
 * into broadcasts and session states. Everything these methods use is built in onCreate, which
 * runs before any command. Focus changes lower, restore or stop playback and may restart from
 * streamUrl, and a six-second check shuts the service down if the stream is not ready.
 */
package com.garbeno.abssstations.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.attrs.AppComponents;

import com.garbeno.abssstations.ui.main.MainActivity;
import com.garbeno.peruredaleluya.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import media.AudioFocusManager;
import media.LanguageTexts;
import media.PlaybackInitializer;

import model.Channel;
import util.Logger;

/**
 * Started service that plays one stream URL. Commands arrive as intents with action
 * "com.garbeno.abssstations.RED_ALELUYA_PERU" and a CMD_NAME extra; status leaves as broadcasts
 * carrying key_playback.
 */
public class StreamService extends Service implements AudioFocusManager.Listener {

  private static final String TAG = Logger.makeTag(StreamService.class);

  /**
   * Built once in onCreate and reused: stop moves it to idle and a later start prepares it again,
   * while only onDestroy releases it.
   */
  private ExoPlayer player;
  /** The listener of the last start; a new start replaces it. */
  private Player.Listener playerListener;
  private PlaybackInitializer notifier;
  private MediaSessionCallback mediaCallback;
  private MediaSessionCompat mediaSession;
  private AudioFocusManager audioFocus;
  private Handler handler;
  /**
   * Not reference counted, so the single release in onDestroy frees it however many starts
   * acquired it.
   */
  private WifiManager.WifiLock wifiLock;
  /**
   * Guards registerReceiver and unregisterReceiver so each runs once per registration;
   * unregistering a receiver that is not registered throws.
   */
  private volatile boolean receiverRegistered;
  /**
   * Music volume read at creation and raised to at least 3, then restored when focus is full
   * again; a volume of 1 becomes 3, while 7 stays 7.
   */
  private int defaultVolume;

  /**
   * Set when focus is lost, other than by ducking, while player.getPlaybackState() equals Player.STATE_READY;
   * cleared once focus state is non-zero again.
   */
  private boolean resumeOnFocus;

  private Channel currentStation;

  /**
   * Overwritten by every handled intent's key_url extra; resumePlayback and a focus regain restart
   * from this value.
   */
  private String streamUrl;

  @Override
  public IBinder onBind(Intent arg) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    handleIntent(intent);
    // A sticky restart may redeliver a null intent, which handleIntent ignores.
    return START_STICKY;
  }

  private void handleIntent(Intent intent) {
    if (intent == null) {
      return;
    }

    String action = intent.getAction();
    String command = intent.getStringExtra("CMD_NAME");
    streamUrl = intent.getStringExtra("key_url");
    if (action != null && action.equals("com.garbeno.abssstations.RED_ALELUYA_PERU")) {
      // A start without key_url does nothing; both commands are checked, so an intent acts as a
      // start, a stop or neither.
      if (command.equals("CMD_START") && streamUrl != null) {
        startPlayback(streamUrl);
      }
      if (command.equals("CMD_STOP")) {
        stopPlayback();
      }
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();

    player = new ExoPlayer.Builder(getApplicationContext()).build();

    WifiManager wifiManager = (WifiManager) getApplicationContext()
      .getSystemService(Context.WIFI_SERVICE);
    wifiLock =
      wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "stream_lock");
    wifiLock.setReferenceCounted(false);

    mediaCallback = new MediaSessionCallback();
    audioFocus = new AudioFocusManager(getApplicationContext());
    audioFocus.setListener(this);
    int currentVolume = audioFocus.getStreamVolume(AudioManager.STREAM_MUSIC);
    // keep the restored volume at 3 or above
    defaultVolume =
      currentVolume >= 3 ? currentVolume : 3;

    mediaSession = new MediaSessionCompat(this, "StreamService");
    mediaSession.setCallback(mediaCallback);

    Context context = getApplicationContext();
    Intent sessionIntent = new Intent(context, MainActivity.class);
    // Tapping the session opens MainActivity; UPDATE_CURRENT refreshes an existing PendingIntent
    // with request code 99, and IMMUTABLE keeps receivers from altering it.
    PendingIntent pi = PendingIntent
      .getActivity(context, 99 , sessionIntent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      mediaSession.setSessionActivity(pi);

    notifier = new PlaybackInitializer(this);
    // Created on the main thread in onCreate, so the delayed idle check runs on the main looper.
    handler = new Handler();
  }

  /**
   * Builds the intent shape handleIntent expects; calling this while playing restarts the stream
   * with the new URL through startPlayback.
   */
  public static void startStream(Context context, String url) {
    Intent intent = new Intent(context, StreamService.class);
    intent.setAction("com.garbeno.abssstations.RED_ALELUYA_PERU");
    intent.putExtra("CMD_NAME", "CMD_START");
    intent.putExtra("key_url", url);
    context.startService(intent);
  }

  public static void stopStream(Context context) {
    Intent intent = new Intent(context, StreamService.class);
    intent.setAction("com.garbeno.abssstations.RED_ALELUYA_PERU");
    intent.putExtra("CMD_NAME", "CMD_STOP");
    context.startService(intent);
  }

  @Override
  public void onBecomingNoisy(Context context) {
    // Only a ready player is stopped, and the stop is sent as an intent so it is handled in
    // onStartCommand like any other command.
    if (player != null && player.getPlaybackState() == Player.STATE_READY) {
      stopStream(context);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    Logger.debug(TAG, "On Destroy");

    if (handler != null) {
      // Drops any pending stopIfIdle check so it cannot run after the player is released.
      handler.removeCallbacksAndMessages(null);
    }

    releasePlayer();
    notifier.cancelNotification();

    if (mediaSession != null) {
      mediaSession.setActive(false );
      mediaSession.release();
    }
    if (wifiLock != null && wifiLock.isHeld()) {
      wifiLock.release();
    }
  }

  private void releasePlayer() {
    if (player != null) {
      Logger.debug(TAG, "Stop ExoPlayer != null");
      player.stop();
      player.release();
    }
  }

  private void unregisterNoisyReceiver() {
    if (receiverRegistered) {
      getApplicationContext().unregisterReceiver(audioFocus);
      receiverRegistered = false;
    }
  }

  private void registerNoisyReceiver() {
    if (!receiverRegistered) {
      getApplicationContext().registerReceiver(audioFocus, AudioFocusManager.INTENT_FILTER);
      receiverRegistered = true;
    }
  }

  private void startPlayback(String url) {
    // Focus is requested first so the state check below sees the result; the receiver is
    // registered even when that check fails, and stopPlayback then unregisters it through
    // publishStoppedState.
    audioFocus.requestFocus();

    registerNoisyReceiver();

    // playback only starts with full audio focus (state 2)
    if (audioFocus.getFocusState() != 2) {
      stopPlayback();
      return;
    }

    wifiLock.acquire();

    Uri parsedUri = Uri.parse(url);
    Context context = getApplicationContext();
    DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context);
    MediaItem mediaItem = new MediaItem.Builder().setUri(parsedUri).build();
    // A progressive source reads the URL as one continuous stream through the default data source.
    ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

    player.setPlayWhenReady(true);
    // Removing the previous listener keeps each restart to one listener, so every state change is
    // broadcast once.
    if (playerListener != null) player.removeListener(playerListener);
    player.addListener(playerListener = new Player.Listener() {
      @Override
      public void onIsLoadingChanged(boolean isLoading) {
        Logger.info(TAG, "onLoadingChanged: " + isLoading);
        // only a load that starts is buffering: the one that ends with a stop is not
        if (isLoading) broadcastBuffering();
      }

      @Override
      public void onPlaybackStateChanged(int playbackState) {
        // Buffering broadcasts 1; ended and idle both publish the stopped state with broadcast 0;
        // ready publishes the playing state with broadcast 2.
        switch (playbackState) {
          case Player.STATE_BUFFERING:
            Logger.info(TAG, "onPlayerStateChanged playbackState: PREPARING: " + playbackState);
            broadcastBuffering();
            break;
          case Player.STATE_ENDED:
            Logger.info(TAG, "onPlayerStateChanged playbackState: ENDED: " + playbackState);
            publishStoppedState();
            break;
          case Player.STATE_IDLE:
            Logger.info(TAG, "onPlayerStateChanged playbackState: IDLE: " + playbackState);
            publishStoppedState();
            break;
          case Player.STATE_READY:
            Logger.info(TAG, "onPlayerStateChanged playbackState: READY: " + playbackState);
            publishPlayingState();
            break;
          default:
            Logger.info(TAG, "onPlayerStateChanged default: " + playbackState);
            break;
        }
      }
    });

    mediaSession.setActive(true);
    player.setHandleAudioBecomingNoisy(true);
    player.prepare(mediaSource);
    // shut down if the stream is not ready after six seconds
    handler.postDelayed(StreamService.this::stopIfIdle, 6000L);
  }

  private void resumePlayback() {
    startPlayback(streamUrl);
  }

  private void stopPlaybackRequest() {
    stopPlayback();
  }

  /**
   * publishStoppedState runs first so that focus, receiver, session and notification are released
   * before the player stops; stopSelf then ends the service, whose onDestroy releases the player.
   */
  private void stopPlayback() {
    Logger.debug(TAG, "Stop ExoPlayer");
    publishStoppedState();
    player.stop();
    stopSelf();
  }

  private void stopIfIdle() {
    // Any state other than ready at the check, buffering after six seconds included, shuts the
    // service down with broadcast 3; each start posts its own check.
    if (player != null && player.getPlaybackState() != Player.STATE_READY) {
      shutdownService();
    }
  }

  @Override
  public void onAudioFocusChange(int focusChange) {
    boolean isDucking =
      (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);

    // Ducking never sets resumeOnFocus. Any other code, a gain included, is only logged, and
    // applyAudioFocus then acts on the manager's own focus state rather than on focusChange.
    if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
      || focusChange == AudioManager.AUDIOFOCUS_LOSS || isDucking) {
      if (player != null && player.getPlaybackState() == Player.STATE_READY
        && !isDucking) {
        resumeOnFocus = true;
      }
    } else {
      Logger.warn(TAG, "onAudioFocusChange: Ignoring unsupported focusChange: ",
        focusChange);
    }
    applyAudioFocus();
  }

  private void applyAudioFocus() {
    Logger.debug(TAG, "configMediaPlayerState. mAudioFocus=", audioFocus.getFocusState());
    // focus state 0 stops playback, 1 plays at a lowered volume
    if (audioFocus.getFocusState() == 0) {
      // At state 0, a player that is not ready, such as one still buffering, is left alone.
      if (player != null && player.getPlaybackState() == Player.STATE_READY) {
        stopPlayback();
      }
    } else {
      if (audioFocus.getFocusState() == 1) {
        audioFocus.setStreamVolume(AudioManager.STREAM_MUSIC,
          3, 0);
      } else {
        // Any non-zero state other than 1 restores the volume saved at creation.
        audioFocus.setStreamVolume(AudioManager.STREAM_MUSIC, defaultVolume, 0);
      }
      if (resumeOnFocus) {
        // Resume happens only from idle, the state stopPlayback leaves the player in; the flag is
        // cleared either way, so one loss allows at most one restart.
        if (player != null && player.getPlaybackState() == Player.STATE_IDLE) {
          startPlayback(streamUrl);
        }
        resumeOnFocus = false;
      }
    }
  }

  // 0: stopped, 1: buffering, 2: playing, 3: service shutting down
  private void broadcastState(int playbackStatus) {
    Intent intent = new Intent("com.garbeno.abssstations.UPDATES_RED_ALELUYA_PERU");
    intent.putExtra("key_playback", playbackStatus);
    sendBroadcast(intent);
  }

  private void publishPlayingState() {
    // Without a current station nothing is published: no notification, no broadcast 2 and no
    // session metadata.
    Channel station = AppComponents.getInstance().getCurrentStation();
    currentStation = station;
    if (station == null) {
     return;
    }

    // An empty language falls back to es for the notification text.
    String lang = currentStation.getLanguage().isEmpty() ? "es" : currentStation.getLanguage();
    String name = getString(R.string.app_name);
    String notificationText = LanguageTexts.forLanguage(lang).getNotificationText();

    notifier.showNotification(name, notificationText, mediaSession);

    broadcastState(2);

    // The media id joins the station id and the app name, so id 12 gives 12_ followed by the app
    // name.
    MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
      .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, currentStation.getId()+"_"+name)
      .putString(MediaMetadataCompat.METADATA_KEY_TITLE, name)
      .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "")
      .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, notifier.getIcon())
      .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, currentStation.getImageUrl())
      .build();

    mediaSession.setMetadata(metadata);

    // Play-pause and stop are the advertised actions; the position is always reported as 0 at
    // speed 1.0.
    long actions =
      PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP;
    PlaybackStateCompat stateCompat =
      new PlaybackStateCompat.Builder()
        .setState(PlaybackStateCompat.STATE_PLAYING, 0L, 1.0f)
        .setActions(actions).build();
    mediaSession.setPlaybackState(stateCompat);
    mediaSession.setActive(true);
  }

  private void publishStoppedState() {
    // Giving up focus and unregistering the receiver here means every stop path, including the
    // player reaching idle or ended, releases them.
    audioFocus.abandonFocus();

    unregisterNoisyReceiver();
    PlaybackStateCompat state =
      new PlaybackStateCompat.Builder()
        .setState(
          PlaybackStateCompat.STATE_STOPPED,
          0L, 1.0f).build();

    mediaSession.setPlaybackState(state);
    mediaSession.setActive(false);

    notifier.cancelNotification();
    broadcastState(0);
  }

  private void broadcastBuffering() {
    broadcastState(1);
  }

  private void shutdownService() {
    broadcastState(3);
    stopForeground(true );
    stopSelf();
  }

  /**
   * onStop and onPause both stop playback fully and onPlay restarts from streamUrl; no paused position is kept.
   */
  private class MediaSessionCallback extends MediaSessionCompat.Callback {
    @Override
    public void onStop() {
      Logger.info(TAG,"MediaSessionCallback onStop");
      stopPlaybackRequest();
    }

    @Override
    public void onPause() {
      Logger.info(TAG,"MediaSessionCallback onPause");
      stopPlaybackRequest();
    }

    @Override
    public void onPlay() {
      Logger.info(TAG,"MediaSessionCallback onPlay");
      resumePlayback();
    }
  }
}
