package myprofile.sections;

import app.contentsection.viewmodel.DispatchLambda;
import app.functions.FunctionObserver;
import app.ui.fragment.BaseViewModel;

import androidx.lifecycle.V_2;
import androidx.lifecycle.W_2;

import com.quadevo.voxa.data.models.PasswordRequirementItem;

import java.util.ArrayList;

/**
 * Holds the password rules. passwordRequirementsEvent is registered on both the rule list and
 * passwordInput with the same dispatchLambda, so a change to either reaches it.
 */
public abstract class PasswordRequirementsViewModel extends BaseViewModel {

    public final W_2 passwordRequirementsState = new W_2(); 

    /**
     * Each *Source field is the same object as the field it is assigned from.
     */
    public final W_2 passwordRequirementsStateSource = passwordRequirementsState;

    public final V_2 passwordRequirementsEvent = new V_2();

    public final V_2 passwordRequirementsEventSource = passwordRequirementsEvent;

    public final W_2 passwordInput = new W_2();

    public final W_2 passwordValidity = new W_2();

    public final W_2 passwordValiditySource = passwordValidity;

    public final DispatchLambda dispatchLambda = new DispatchLambda(5, this);

    {
        passwordRequirementsEventSource.l(passwordRequirementsStateSource, new FunctionObserver(11, dispatchLambda));
        passwordRequirementsEventSource.l(passwordInput, new FunctionObserver(11, dispatchLambda));
        // Each rule pairs a string id with a pattern. ".{8,}" spans eight or more characters,
        // "[A-Za-z]+" one or more ASCII letters, "[0-9]+" one or more digits.
        Iterable rules = (Iterable)E3.g_2.v0(new Zb.g_2[] {
                new Zb.g_2(2132017840, ".{8,}"),
                new Zb.g_2(2132017839, "[A-Za-z]+"),
                new Zb.g_2(2132017838, "[0-9]+")
                });
        int size = nc.a_2.i1(rules, 10);
        ArrayList list = new ArrayList(size);
        int i = 0;
        // Items get their position as the first argument (0, 1, 2), and both boolean arguments
        // start false.
        for (Object item : rules) {
            int idx = i + 1;
            if (i < 0) {
                E3.g_2.b1();
                throw null;
            }
            Zb.g_2 requirement = (Zb.g_2)item;
            int nameId = ((Number)requirement.C).intValue();
            list.add(new PasswordRequirementItem(
                    i, 
                    nameId, 
                    (String)requirement.L, 
                    false, 
                    false, 
                    16, 
                    null
            ));
            i = idx;
        }
        // Published once at construction, so the rows exist before any password is typed.
        passwordRequirementsStateSource.j(list);
    }

}
