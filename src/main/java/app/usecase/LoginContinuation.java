/*
 * Saves the state of a suspended LoginUseCase.login call, with slots for an auth request, a
 * sign-up result and a user profile. When resumed, it re-enters login with itself.
 */
package app.usecase;

import com.quadevo.voxa.data.models.AuthRequest;
import com.quadevo.voxa.data.models.SignUpResult;
import com.quadevo.voxa.data.models.UserProfile;
import coroutines.context.Continuation;
import coroutines.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
    public Object intermediateResult;
    public Object result;
    public final LoginUseCase owner;
    public int resumeState;

    public LoginUseCase savedOwner;
    public AuthRequest authRequest;
    public SignUpResult signUpResult;
    public UserProfile userProfile;

    public LoginContinuation(LoginUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Unlike the other continuations, the resumed value goes into intermediateResult, and
        // result is left untouched here.
        this.intermediateResult = result;
        this.resumeState |= 0x80000000;
        return owner.login(null, this);
    }
}
