/*
 * Tracks which password rules the typed password meets. The initial rule list sits in
 * passwordRequirementsState, and the mediator passwordRequirementsEvent, which is fed by changes
 * to that list and to passwordInput, carries the checked list the screen shows.
 * checkPasswordRequirements recomputes the met flags and passwordValidity.
 * showPasswordRequirementErrors flags the unmet rules after a submit, and those error flags then
 * clear one by one as rules become met.
 */
package myprofile.sections;

import app.contentsection.viewmodel.DispatchLambda;
import app.ui.fragment.BaseViewModel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.quadevo.voxa.data.models.PasswordRequirementItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public abstract class PasswordRequirementsViewModel extends BaseViewModel {

    public final MutableLiveData<List<PasswordRequirementItem>> passwordRequirementsState = new MutableLiveData<>();

    /**
     * Each Source field is the same object as the field above it, so a value set through either
     * name is seen through both.
     */
    public final MutableLiveData<List<PasswordRequirementItem>> passwordRequirementsStateSource = passwordRequirementsState;

    public final MediatorLiveData<List<PasswordRequirementItem>> passwordRequirementsEvent = new MediatorLiveData<>();

    public final MediatorLiveData<List<PasswordRequirementItem>> passwordRequirementsEventSource = passwordRequirementsEvent;

    public final MutableLiveData<String> passwordInput = new MutableLiveData<>();

    public final MutableLiveData<Boolean> passwordValidity = new MutableLiveData<>();

    public final MutableLiveData<Boolean> passwordValiditySource = passwordValidity;

    public final DispatchLambda dispatchLambda = new DispatchLambda(5, this);

    {
        passwordRequirementsEventSource.addSource(passwordRequirementsStateSource, dispatchLambda::invoke);
        passwordRequirementsEventSource.addSource(passwordInput, dispatchLambda::invoke);
        // Three rules, each a pattern searched for anywhere in the password: eight or more
        // characters in a row, at least one ASCII letter, and at least one digit.
        Iterable<Pair<Integer, String>> rules = CollectionsKt.listOf(
                new Pair<>(2132017840, ".{8,}"),
                new Pair<>(2132017839, "[A-Za-z]+"),
                new Pair<>(2132017838, "[0-9]+")
                );
        ArrayList<PasswordRequirementItem> list = new ArrayList<>(3);
        // Ids are the rules' positions, 0 to 2, and every rule starts unmet and without an error.
        int i = 0;
        for (Pair<Integer, String> requirement : rules) {
            list.add(new PasswordRequirementItem(
                    i,
                    requirement.getFirst(),
                    requirement.getSecond(),
                    false,
                    false
            ));
            i++;
        }
        passwordRequirementsStateSource.setValue(list);
    }

    /**
     * The rules checked against the password typed (DispatchLambda 5, on each change of the rules or
     * the password): each rule is checked when its pattern is found in the password, and keeps its
     * error flag only while it is still unmet. passwordValidity is true once every rule is met.
     */
    public final void checkPasswordRequirements(List<PasswordRequirementItem> rules, String password) {
        ArrayList<PasswordRequirementItem> checked = new ArrayList<>(rules.size());
        boolean valid = true;
        for (PasswordRequirementItem rule : rules) {
            // Example: "abcdefg1" meets all three rules, so valid stays true, while "abc" meets
            // only the letter rule, so valid becomes false.
            boolean met = new Regex(rule.getRegex()).containsMatchIn(password);
            valid &= met;
            checked.add(new PasswordRequirementItem(rule.getId(), rule.getDescription(), rule.getRegex(), met, rule.getError() && !met));
        }
        passwordRequirementsEvent.setValue(checked);
        passwordValidity.setValue(valid);
    }

    /** Marks the unmet rules as errors (a submit with a password that doesn't meet them). */
    public final void showPasswordRequirementErrors() {
        // The latest checked list is preferred so that its met flags are kept. Before any check,
        // the initial list is used instead; every rule there is unmet, so every rule gets flagged.
        // Example: after checking "abcdefgh", only the digit rule is flagged. passwordValidity is
        // left as it was.
        List<PasswordRequirementItem> rules = passwordRequirementsEvent.getValue();
        if (rules == null) {
            rules = passwordRequirementsState.getValue();
        }
        ArrayList<PasswordRequirementItem> marked = new ArrayList<>();
        for (PasswordRequirementItem rule : rules) {
            marked.add(new PasswordRequirementItem(rule.getId(), rule.getDescription(), rule.getRegex(), rule.getChecked(), !rule.getChecked()));
        }
        passwordRequirementsEvent.setValue(marked);
    }
}
