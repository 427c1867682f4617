package ad.fullscreen;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import ad.policy.AdSource;
import callback.AdCallback;
import util.Logger;

public abstract class AdProvider {

    public abstract void loadAd(Context context, AdCallback adCallback, AdSource srcConfig, String containerId, AdLoadCallback callback);

    public AdContainer getContainer(String containerId){
        synchronized (containers) {
            if (containers.containsKey(containerId)) {
                return containers.get(containerId);
            }
            return null;
        }
    }

    /**
     * Adds the container, then drops the oldest entries in insertion order until at most 16
     * remain. For example, the 17th new ID destroys and removes the first one. Putting an ID that
     * already exists keeps its old position. If destroy2 throws, the error is logged and the entry
     * is still removed.
     */
    public synchronized void cacheContainer(String containerId, AdContainer container) {
        synchronized (containers) {
            //清理多余的缓存容器
            containers.put(containerId, container);
            final Iterator<Map.Entry<String, AdContainer>> it = containers.entrySet().iterator();

            while (containers.size() > DEFAULT_MAX_HOLD_SIZE && it.hasNext()) {
                Map.Entry<String, AdContainer> map = it.next();
                Logger.debug("put ad container", map.getKey(), map.getValue());
                AdContainer container2 = map.getValue();
                try {
                    container2.destroy2();
                } catch (Exception e) {
                    Logger.error(e);
                }
                it.remove();
            }
        }
    }

    /**
     * The cache is static, so every provider shares it and the 16-entry cap counts all of them
     * together. getContainer on any provider sees every entry.
     */
    private static final int DEFAULT_MAX_HOLD_SIZE = 16;

    //通过containerId可以找到对应的容器
    public static final LinkedHashMap<String, AdContainer> containers = new LinkedHashMap<>(DEFAULT_MAX_HOLD_SIZE);
}
