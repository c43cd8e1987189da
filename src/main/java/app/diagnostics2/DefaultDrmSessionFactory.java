package app.diagnostics2;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.exoplayer.drm.MediaDrmCallback;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;

import app.usecase.GetChapterDrmTokenUseCase;

import com.quadevo.voxa.data.models.DRMToken;
import com.quadevo.voxa.data.models.GetChapterDRMTokenRequest;
import com.quadevo.voxa.data.models.UseCaseResult;

import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

/**
 * The license requests of one chapter: media3's HTTP callback to the license URL with the request
 * headers set on it. The chapter's DRM token goes in the Authorization header; a chapter whose
 * token was not at hand when its media item was built gets one from the backend before its first
 * key request.
 */
public final class DefaultDrmSessionFactory implements MediaDrmCallback {
    public final HttpMediaDrmCallback httpCallback;
    public final GetChapterDrmTokenUseCase getChapterDrmTokenUseCase;
    public final Integer chapterId;
    public final String welrezoId;
    /** True for streaming, where MediaSourceFactory builds the callback. */
    public final boolean streaming;
    /** The provider that built this callback. */
    public final Releasable owner;
    private volatile boolean hasToken;

    public DefaultDrmSessionFactory(String licenseUri, boolean forceDefaultLicenseUri, DataSource.Factory dataSourceFactory, GetChapterDrmTokenUseCase getChapterDrmTokenUseCase, Integer chapterId, String welrezoId, boolean streaming, Releasable owner) {
        this.httpCallback = new HttpMediaDrmCallback(licenseUri, forceDefaultLicenseUri, dataSourceFactory);
        this.getChapterDrmTokenUseCase = getChapterDrmTokenUseCase;
        this.chapterId = chapterId;
        this.welrezoId = welrezoId;
        this.streaming = streaming;
        this.owner = owner;
    }

    public final void setHeader(String name, String value) {
        this.httpCallback.setKeyRequestProperty(name, value);
        if ("Authorization".equals(name)) {
            this.hasToken = true;
        }
    }

    @Override
    public final byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        return this.httpCallback.executeProvisionRequest(uuid, request);
    }

    /** Runs on the DRM session's request thread, so the token is fetched blocking it. */
    @Override
    public final byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
        if (!this.hasToken && this.chapterId != null && this.chapterId >= 0) {
            GetChapterDRMTokenRequest tokenRequest = new GetChapterDRMTokenRequest(this.chapterId, this.welrezoId);
            Object result;
            try {
                result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> this.getChapterDrmTokenUseCase.execute(tokenRequest, continuation));
            } catch (InterruptedException e) {
                result = null;
            }
            // Without a token the license server refuses the request, which then fails as usual.
            if (result instanceof UseCaseResult.Success && ((UseCaseResult.Success) result).getData() instanceof DRMToken) {
                setHeader("Authorization", ((DRMToken) ((UseCaseResult.Success) result).getData()).getToken());
            }
        }
        return this.httpCallback.executeKeyRequest(uuid, request);
    }
}
