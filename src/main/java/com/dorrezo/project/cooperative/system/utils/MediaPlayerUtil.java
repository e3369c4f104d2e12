/*
 * Plays raw resources one after another through a single static MediaPlayer fed by a queue of
 * resource ids. addresource and addresources append ids and start playback when the player is
 * idle. Each completion callback takes the next id from the front of the queue, so the queue
 * drains in order until it is empty. init must run before addresources, and release tears
 * everything down so that a later addresource creates it again.
 */
package com.dorrezo.project.cooperative.system.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.util.ArrayList;

public class MediaPlayerUtil {
    private static Context mContext;
    private static MediaPlayer player;
    private static MyOnCompletionListener myOnCompletionListener;
    private static ArrayList<Integer> resources;
    /**
     * Id of the resource most recently given to the player, or 0 after the queue ran empty. It is
     * used to ignore a repeat request for the clip now playing.
     */
    private static int lastMedia;

    static class MyOnCompletionListener implements MediaPlayer.OnCompletionListener{

        @Override
        public void onCompletion(MediaPlayer _player) {
            // When a clip finishes, this chains straight into the next queued clip.
            playAndSetData();
        }
    }

    public static void init(Context context){
        mContext = context;
        // The context is replaced on every call, but an existing player and its queue are kept.
        if (player!=null){
            return;
        }
        player = new MediaPlayer();
        resources = new ArrayList<>();
        myOnCompletionListener = new MyOnCompletionListener();
        player.setOnCompletionListener(myOnCompletionListener);
    }

    public static void release(){
        if (player == null){
            return;
        }
        player.setOnCompletionListener(null);
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
        player = null;
        myOnCompletionListener = null;
        // resources is nulled here, so addresources fails after release until init runs again.
        // addresource re-initialises by itself.
        resources.clear();
        resources = null;
    }

    public static void addresource(Context context,int resource){
        if (player==null){
            init(context);
        }
        // Asking for the clip that is playing, or for an id already queued, does nothing, so
        // addresource never queues an id twice.
        if (player.isPlaying() && lastMedia == resource){
            return;
        }
        if (resources.contains(resource)){
            return;
        }
        resources.add(resource);
        readyPlayer();
    }

    /**
     * Unlike addresource, this appends without a player check or duplicate filter, so init must
     * have run first.
     */
    public static void addresources(ArrayList<Integer> _resources){
        resources.addAll(_resources);
        readyPlayer();
    }

    private static void readyPlayer(){
        if (!player.isPlaying())
            playAndSetData();
    }

    private static void playAndSetData(){
        try{
            if (resources.size() == 0){
                lastMedia = 0;
                return;
            }
            player.reset();
            player.setDataSource(mContext, Uri.parse("android.resource://"+mContext.getPackageName()+"/"+String.valueOf(resources.get(0))));
            lastMedia = resources.get(0);
            // The id leaves the queue before prepare. A clip that fails to prepare is therefore
            // dropped rather than retried: the exception is printed, and playback stays stopped
            // until the next add calls readyPlayer.
            resources.remove(0);
            player.prepare();
            player.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
