package com.fenlavio.rocinante.utils;

import android.content.Context;

import com.fenlavio.rocinante.R;
import com.google.gson.JsonParseException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketException;
import java.net.UnknownHostException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.SharedFlowKt;

import retrofit2.HttpException;

/**
 * Maps an HTTP status or an arbitrary {@link Throwable} onto a {@link NetworkErrorKind}, and turns the kind into
 * a localized, user-facing message ({@code R.string.error_*}).
 *
 * It also owns the session-expired broadcast.
 */
public final class NetworkErrors {
    public static final NetworkErrors INSTANCE = new NetworkErrors();

    /**
     * Replay 1 hands the last event to a collector that subscribes after it was sent. With
     * DROP_OLDEST the buffer never fills, so tryEmit never suspends and never rejects a value.
     */
    private static final MutableSharedFlow<Unit> _sessionExpiredEvent =
            SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.DROP_OLDEST);

    /** Observe to react to a session-expired response anywhere in the app. */
    public static final SharedFlow<Unit> sessionExpiredEvent = _sessionExpiredEvent;

    private NetworkErrors() {}

    public final SharedFlow<Unit> getSessionExpiredEvent() {
        return sessionExpiredEvent;
    }

    /** Broadcasts a session-expired event to the observers of {@link #getSessionExpiredEvent()}. */
    public static void reportSessionExpired() {
        // tryEmit lets this be called from code that isn't suspending. Repeated reports before
        // anyone collects leave a single pending event.
        _sessionExpiredEvent.tryEmit(Unit.INSTANCE);
    }

    /** Drops the pending event once it is acted on, so a later collector (a new activity) does not act on it again. */
    public static void sessionExpiredHandled() {
        _sessionExpiredEvent.resetReplayCache();
    }

    /** A localized, user-facing message for an arbitrary throwable. */
    public static String message(Context ctx, Throwable throwable) {
        NetworkErrorKind kind = classify(throwable);
        switch (kind) {
            // Only OTHER shows the throwable's own message, and a null message becomes an empty
            // string.
            case OTHER: {
                String message = throwable.getMessage();
                return ctx.getString(R.string.error_network, message == null ? "" : message);
            }
            default:
                // The status is passed only for HttpException, so SERVER_DOWN shows the real
                // code. Other kinds ignore it.
                return textFor(ctx, kind,
                        throwable instanceof HttpException
                                ? Integer.valueOf(((HttpException) throwable).code())
                                : null);
        }
    }

    /** Classify an arbitrary throwable into a {@link NetworkErrorKind}. */
    public static NetworkErrorKind classify(Throwable throwable) {
        // HttpException is checked first so its status decides the kind, not its type or
        // message.
        if (throwable instanceof HttpException) {
            return classify(((HttpException) throwable).code());
        }
        if (throwable instanceof UnknownHostException) {
            return NetworkErrorKind.OFFLINE;
        }
        if (throwable instanceof ConnectException) {
            return NetworkErrorKind.OFFLINE;
        }
        if (throwable instanceof NoRouteToHostException) {
            return NetworkErrorKind.OFFLINE;
        }
        if (throwable instanceof PortUnreachableException) {
            return NetworkErrorKind.OFFLINE;
        }
        // java.net.SocketTimeoutException is an InterruptedIOException, so socket timeouts land
        // here as TIMEOUT.
        if (throwable instanceof InterruptedIOException) {
            return NetworkErrorKind.TIMEOUT;
        }
        if (throwable instanceof SocketException) {
            return NetworkErrorKind.OFFLINE;
        }
        if (throwable instanceof JsonParseException) {
            return NetworkErrorKind.UNEXPECTED_RESPONSE;
        }
        // A stream that ends early counts as a malformed response, not a connection problem.
        if (throwable instanceof EOFException) {
            return NetworkErrorKind.UNEXPECTED_RESPONSE;
        }
        // The message text is consulted only after every type check has failed.
        String message = throwable.getMessage();
        if (message != null && StringsKt.contains(message, "timeout", true)) {
            return NetworkErrorKind.TIMEOUT;
        }
        return NetworkErrorKind.OTHER;
    }

    /** Classify an HTTP status. */
    public static NetworkErrorKind classify(int status) {
        // 403 is treated the same as 401 and ends the session.
        if (status == 401 || status == 403) {
            return NetworkErrorKind.SESSION_EXPIRED;
        }
        if (status == 404) {
            return NetworkErrorKind.NOT_FOUND;
        }
        if (status == 429) {
            return NetworkErrorKind.RATE_LIMITED;
        }
        // Covers 500 through 599 inclusive.
        if (status >= 500 && status < 600) {
            return NetworkErrorKind.SERVER_DOWN;
        }
        // Every other status, including other 4xx codes and anything below 400, falls through to
        // OTHER.
        return NetworkErrorKind.OTHER;
    }

    /** Classify then describe as a user-facing message. */
    public static String message(Context ctx, int status) {
        NetworkErrorKind kind = classify(status);

        // Unlike the throwable overload, OTHER here shows error_server with the numeric status.
        if (kind == NetworkErrorKind.OTHER) {
            return ctx.getString(R.string.error_server, String.valueOf(status));
        }

        return textFor(ctx, kind, status);
    }

    private static String textFor(Context ctx, NetworkErrorKind kind, Integer status) {
        switch (kind) {
            case OTHER:
                return ctx.getString(R.string.error_network, "");
            case OFFLINE:
                return ctx.getString(R.string.error_conn_offline);
            case TIMEOUT:
                return ctx.getString(R.string.error_conn_timeout);
            case SERVER_DOWN:
                // A null status falls back to showing 500.
                return ctx.getString(R.string.error_instance_down,
                        String.valueOf(status != null ? status.intValue() : 500));
            case SESSION_EXPIRED:
                return ctx.getString(R.string.error_session_expired);
            case RATE_LIMITED:
                return ctx.getString(R.string.error_rate_limited);
            case NOT_FOUND:
                return ctx.getString(R.string.error_not_found);
            case UNEXPECTED_RESPONSE:
                return ctx.getString(R.string.error_unexpected_response);
            default:
                // Reached only for a kind that has no case above. A new NetworkErrorKind needs a
                // case here.
                throw new NoWhenBranchMatchedException();
        }
    }
}
