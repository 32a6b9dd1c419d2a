/*
 * Applies the configuration returned by the channel request. It stores the config on the
 * ProviderCenter, saves the refresh state, and parses a theme descriptor out of the config's data
 * string. The theme's colors go into the static Colors fields. The theme archive is unpacked into
 * the cache directory, or, when it is missing, registered for download so that a later config can
 * unpack it. ProviderCenter.getHomeUrl later points into the unpacked folder.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.zip.ZipException;

final class ConfigCallback
  implements Callback<ProviderConfig>
{
  private final Context context;
  final ProviderCenter center;

  ConfigCallback(ProviderCenter center, Context context)
  {
    this.center = center;
    this.context = context;
  }

  @Override
  public final void onError(ResultCode resultCode)
  {
  }

  @Override
  public final void onSuccess(Object result)
  {
    // A null result leaves the center's earlier config and theme untouched.
    ProviderConfig config = (ProviderConfig) result;
    if (config != null)
    {
      this.center.config = config;
      if (!TextUtils.isEmpty(this.center.config.refreshState)){
        // Same preferences file and key that ProviderCenter.getRefreshAdState reads back while its
        // config is still null.
        SharedPreferences preference = this.context.getSharedPreferences("provider_center", Context.MODE_PRIVATE);
        preference.edit().putString("refresh_ad_state", this.center.config.refreshState).commit();}
      if (!TextUtils.isEmpty(this.center.config.data))
      {
        // TypeCapture extends TypeReference<AdResponse>, which gives JsonCodec the target type.
        Type type = new TypeCapture(this).type;

        AdResponse adResponse = null;
        try {
          // Parse failures are only printed, leaving adResponse null so that every theme step is
          // skipped.
          adResponse = (AdResponse) JsonCodec.fromJson(this.center.config.data, type);
          } catch (Exception e) {
          e.printStackTrace();
          }

        if (adResponse != null)
        {
          this.center.theme = adResponse.version;
          
            try {
              // If any of the three strings fails to parse, all three colors revert to the default
              // blues, including any already set by this block.
              Colors.themeColor = Utils.parseColor(adResponse.primaryUrl);
              Colors.themeLightColor = Utils.parseColor(adResponse.secondaryUrl);
              Colors.themeAccentColor = Utils.parseColor(adResponse.tertiaryUrl);
            } catch (Exception e) {
              Colors.themeColor = Colors.PRIMARY_BLUE;
              Colors.themeLightColor = Colors.LIGHT_BLUE;
              Colors.themeAccentColor = Colors.BLUE;
              }
          
            String cacheDir = StoragePaths.getCacheDir(this.center.context);

          // The folder and the archive are named by the theme version appended directly to the
          // cache path; for example, version 7 gives <cache>7 and <cache>7.zip.
          boolean themeFileExist  = FileCache.exists(cacheDir + this.center.theme);

          // unpack the theme archive if present, otherwise fall back to default colors and download it
          if (!themeFileExist) {
            boolean zipExists = FileCache.exists(cacheDir + this.center.theme + ".zip");
            try
            {
                // Unpacking runs on the callback's thread. The download branch only registers the
                // archive, so the archive is unpacked on a later config pass once it exists.
                if (zipExists) {
                FileCache.unzip(cacheDir + this.center.theme + ".zip", cacheDir + this.center.theme);
              } else {
                Colors.themeColor = Colors.PRIMARY_BLUE;
                Colors.themeLightColor = Colors.LIGHT_BLUE;
                Colors.themeAccentColor = Colors.BLUE;

                DownloadCenter.getInstance().registerDownload(this.center.context, adResponse.zipUrl, this.center.theme + ".zip");
              }
            } catch (ZipException e) {
              e.printStackTrace();
              // A broken archive is dropped, so the next config downloads it again.
              new File(cacheDir + this.center.theme + ".zip").delete();
            } catch (IOException e) {
              e.printStackTrace();
              // Other I/O failures get the same cleanup, so the archive is fetched again next
              // time.
              new File(cacheDir + this.center.theme + ".zip").delete();
            }
          }
        }
      }
    }
  }
}
