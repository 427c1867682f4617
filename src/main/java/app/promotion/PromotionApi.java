/*
 * Retrofit interface that sends a GET to a full URL supplied by the caller and parses the reply as
 * ApiResult<String>.
 */
package app.promotion;

import com.weltevio.iclear.promotion.ApiResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface PromotionApi {

    @GET
    Call<ApiResult<String>> requestUploadUrl(@Url String url);

}
