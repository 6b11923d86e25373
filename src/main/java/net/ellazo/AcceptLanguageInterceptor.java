package net.ellazo;

import androidx.appcompat.widget.x_2;

import ea.b0_2;
import ea.g0_2;
import ea.t_2;

import ja.f_2;

public final class AcceptLanguageInterceptor implements t_2 {
    public final String language;

    public AcceptLanguageInterceptor(String language) {
        this.language = language;
    }

    /**
     * Every request through this chain is resent with this instance's language in Accept-Language.
     */
    @Override
    public final g0_2 a(f_2 chain) {
        x_2 request = chain.f;
        b0_2 builder = new b0_2(request);
        builder.b("Accept-Language", language);
        return chain.b(builder.a());
    }
}
