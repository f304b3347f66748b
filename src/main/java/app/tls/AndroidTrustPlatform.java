/*
 * Collects, once at construction, the socket adapters that report support, then for each TLS
 * socket uses the first adapter that matches it to set TLS extensions and read the negotiated
 * protocol. Sockets that no adapter matches are left unconfigured and report no protocol. The
 * cleartext rule comes from the platform NetworkSecurityPolicy. Chain cleaning uses the Android
 * trust manager extensions when the trust manager accepts them, otherwise a basic cleaner over its
 * trust root index.
 */
package app.tls;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;

import certs.BasicCertificateChainCleaner;
import certs.CertificateChainCleaner;

import common.ListUtils;

import platform.AndroidCertificateChainCleaner;
import platform.AndroidQSocketAdapter;
import platform.AndroidSocketAdapter;
import platform.BouncyCastleSocketAdapter;
import platform.ConscryptSocketAdapter;
import platform.DeferredSocketAdapter;
import platform.SocketAdapter;

import util.Utils;

/**
 * Android TLS platform: picks the first supported socket adapter for each socket and builds
 * certificate chain cleaners.
 */
public final class AndroidTrustPlatform extends TlsPlatform {

  /**
   * Order matters: the Android Q adapter, then the Play provider, Conscrypt and BouncyCastle;
   * later lookups take the first match.
   */
  public final ArrayList<SocketAdapter> providers;

  public AndroidTrustPlatform() {
    final SocketAdapter o;
    // The Q adapter is built only on the Dalvik VM at API level 29 or above.
    if (!Utils.areEqual("Dalvik", System.getProperty("java.vm.name")) || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      o = null;
    } else {
      o = new AndroidQSocketAdapter();
    }

    final List candidates = ListUtils.listOf(new SocketAdapter[]{o, new DeferredSocketAdapter(AndroidSocketAdapter.PLAY_PROVIDER_FACTORY), new DeferredSocketAdapter(ConscryptSocketAdapter.FACTORY), new DeferredSocketAdapter(BouncyCastleSocketAdapter.FACTORY)});
    final var providers = new ArrayList<SocketAdapter>();
    for (Object candidate : candidates) {
      // Support is checked here once, so later socket lookups never check it again.
      if (((SocketAdapter) candidate).isSupported()) {
        providers.add((SocketAdapter) candidate);
      }
    }
    this.providers = providers;
  }

  @Override
  public void configureTls(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
    Utils.checkNotNullParameter(protocols, "protocols");
    final var provider = providers.stream().filter(p -> p.matchesSocket(sslSocket)).findFirst().orElse(null);
    if (provider != null) {
      provider.configureTlsExtensions(sslSocket, hostname, protocols);
    }
  }

  @Override
  public String getSelectedProtocol(SSLSocket sslSocket) {
    final var provider = providers.stream().filter(p -> p.matchesSocket(sslSocket)).findFirst().orElse(null);
    // Null when no adapter matches the socket.
    return provider != null ? provider.getSelectedProtocol(sslSocket) : null;
  }

  @SuppressLint("NewApi")
  @Override
  public boolean isCleartextTrafficPermitted(String hostname) {
    Utils.checkNotNullParameter(hostname, "hostname");
    return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
  }

  @Override
  public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
    X509TrustManagerExtensions x509TrustManagerExtensions = null;
    try {
      x509TrustManagerExtensions = new X509TrustManagerExtensions(trustManager);
    } catch (IllegalArgumentException ignored) {
      // Unsupported trust manager: the basic cleaner is used instead.
    }
    // A trust manager the extensions reject leaves the variable null and selects the basic
    // cleaner.
    return x509TrustManagerExtensions != null ? new AndroidCertificateChainCleaner(trustManager, x509TrustManagerExtensions) : new BasicCertificateChainCleaner(buildTrustRootIndex(trustManager));
  }

  public static final class Companion {
  }

  public static final Companion Companion = new Companion();

  /**
   * True only on Android at API level 29 or above.
   */
  public static final boolean supportsTlsExtensions = TlsPlatform.Companion.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
}
