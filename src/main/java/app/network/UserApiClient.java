/*
 * Creates the UserAuthService proxy and a separate RxApiService proxy on the Retrofit instance
 * from BaseApiClient, so authentication calls and Rx data calls share one base address, headers
 * and converters.
 */
package app.network;

import app.api.RxApiService;
import app.api.UserAuthService;

public final class UserApiClient extends BaseApiClient
{
    public final RxApiService rxDataApi;
    public final UserAuthService userApi;
    
    public UserApiClient() {
        super();
        final UserAuthService create = this.retrofit.create(UserAuthService.class);
        this.userApi = create;
        final RxApiService rxDataApi = (RxApiService)this.retrofit.create(RxApiService.class);
        this.rxDataApi = rxDataApi;
    }
}
