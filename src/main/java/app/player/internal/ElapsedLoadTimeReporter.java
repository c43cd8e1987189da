/*
 * Coroutine body that reports how long the player service has been loading. It reads the service's
 * loading start time and current item, then sends a breadcrumb with the elapsed seconds.
 */
package app.player.internal;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.quadevo.voxa.core.player.playerservice.PlayerService;
import com.quadevo.voxa.data.models.ContentItem;

import app.locale3.BugsnagReporter;

import java.util.Map;

public final class ElapsedLoadTimeReporter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PlayerService service;

    public ElapsedLoadTimeReporter(PlayerService playerService, Continuation continuation) {
        super(2, continuation);
        this.service = playerService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ElapsedLoadTimeReporter(this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs synchronously: create builds a fresh instance bound to the continuation, then
        // invokeSuspend completes without suspending and Unit is returned.
        ElapsedLoadTimeReporter elapsedLoadTimeReporter = (ElapsedLoadTimeReporter) create((Unit) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        elapsedLoadTimeReporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        PlayerService playerService = this.service;
        // Stays null when loadingStartedAt is unset, so the breadcrumb then carries a null seconds
        // value.
        Long valueOf = null;
        Number number = playerService.loadingStartedAt;
        if (number != null) {
            long longValue = number.longValue();
            // Integer division truncates, so a start 2,999 ms ago yields 2 seconds.
            valueOf = new Long((System.currentTimeMillis() - longValue) / 1000);
        }
        ContentItem contentItem = playerService.currentItem;
        // With no current item nothing is sent, even when a duration was computed.
        if (contentItem != null) {
            Map map = kotlin.collections.MapsKt.mapOf(new Pair("seconds_spend_loading", valueOf));
            BugsnagReporter.sendBreadcrumb("exoplayer_long_load_time", contentItem, map);
        }
        return Unit.INSTANCE;
    }

}
