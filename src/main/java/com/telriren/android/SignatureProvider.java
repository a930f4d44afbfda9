package com.telriren.android;

import android.content.Context;

public final class SignatureProvider extends BaseProvider {
  public final int[] codes = {3, 83, 128};

  public SignatureProvider(Context context, LoaderContext loaderContext) {
    super(context, loaderContext);
  }

  @Override
  public final Object get() {
    // The digest covers versionCode, label and extra in this order; reordering changes the result.
    Object[] values = new Object[3];
    TokenInfo tokenInfo = TokenProvider.load(this.appContext, this.name);
    values[0] = tokenInfo.versionCode;
    values[1] = tokenInfo.label;
    values[2] = tokenInfo.extra;
    return HashUtil.digest(values);
  }

  @Override
  public final int[] getCodes() {
    // Returns the shared array itself, not a copy.
    return this.codes;
  }
}
