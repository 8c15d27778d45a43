package unnamed;

import com.chat.yixianglian.entity.PreferenceEntity;
import com.google.gson.Gson;

import io.reactivex.Observable;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rx access to GET /mobile/preference (the same request as ApiService.getPreference), for callers
 * that chain on an Observable. The request runs when subscribed, on the subscribeOn scheduler.
 */
public final class PreferenceApi {

    public Observable<PreferenceEntity> fetchPreferences() {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder()
                    .url(AppConfig.getBaseUrl() + "/mobile/preference")
                    .build();
            try (Response response = ServiceLocator.INSTANCE.buildClient(false).newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                return new Gson().fromJson(response.body().string(), PreferenceEntity.class);
            }
        });
    }
}
