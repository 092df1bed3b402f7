/*
 * Creates ApiService and RxApiService proxies on the Retrofit instance prepared by BaseApiClient,
 * so both share its base address, interceptors, converters and call adapters.
 */
package app.network;

import app.api.ApiService;
import app.api.RxApiService;

public final class DataApiClient extends BaseApiClient
{
    public final ApiService dataApi;
    public final RxApiService rxDataApi;
    
    public DataApiClient() {
        super();
        final ApiService create = this.retrofit.create(ApiService.class);
        this.dataApi = create;
        final RxApiService rxDataApi = (RxApiService)this.retrofit.create(RxApiService.class);
        this.rxDataApi = rxDataApi;
    }
}
