/*
 * Saves the state of a suspended SocialMediaLoginUseCase.execute call, with slots for a
 * social-media auth request and a user profile. When resumed, it re-enters execute with itself.
 */
package app.usecase;

import com.quadevo.voxa.data.models.SocialMediaAuthRequest;
import com.quadevo.voxa.data.models.UserProfile;
import coroutines.context.Continuation;
import coroutines.internal.ContinuationImpl;

public final class SocialMediaLoginContinuation extends ContinuationImpl {
    public Object result;
    public final SocialMediaLoginUseCase owner;
    public int resumeState;

    public SocialMediaLoginUseCase savedOwner;
    public SocialMediaAuthRequest socialMediaAuthRequest;
    public UserProfile userProfile;

    public SocialMediaLoginContinuation(SocialMediaLoginUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set while the lower bits of resumeState stay as they were.
        this.resumeState |= 0x80000000;
        return owner.execute(null, this);
    }
}
