package app.analytics2;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import app.common.Checks;
import app.util.ProcessUtils;

public final class MainProcessChecker {

	public final TagContext context;

	// Indicates whether this is the main process.
	public volatile Boolean isMainProcess;
	// Last parsed set of ids.
	public HashSet parsedIds;

	// Configuration string from which the set of ids was parsed.
	public String lastConfig;

	public MainProcessChecker(TagContext context) {
		Checks.checkNotNull(context);

		this.context = context;
	}

	// Parses / caches the ids
	public final synchronized Set getIdSet() {
		// The config is read again on every call, and the cache is reused only while this string
		// matches the one last parsed.
		String config = (String) TagConfig.idList.get();

		// Try to return the cached value.
		if (parsedIds == null || lastConfig == null || !lastConfig.equals(config)) {
			//
			// The configuration string has changed, parse the whole thing.
			//
			String[] ids = TextUtils.split(config, ",");
			// The set is filled locally and published only once it is complete, so a caller never
			// gets a half-built set. Entries that are not integers are dropped: "1,x,3" gives {1,
			// 3}.
			HashSet parsedIds = new HashSet();
			for (String id : ids) {
				try {
					int pid = Integer.parseInt(id);
					parsedIds.add(Integer.valueOf(pid));
				} catch (NumberFormatException e) {
					// Ignore
				}
			}

			// Both cache fields are replaced together, and the config string goes in first.
			lastConfig = config;
			this.parsedIds = parsedIds;
		}

		return parsedIds;
	}

	/**
	 * True if this is the main process.
	 */
	public final boolean checkMainProcess() {
		// The process check runs once. The lock is taken only while the volatile field is still
		// null.
		if (isMainProcess == null) {
			synchronized(this) {
				if (isMainProcess == null) {
					ApplicationInfo ai = context.appContext.getApplicationInfo();
					String myProcessName = ProcessUtils.getCurrentProcessName();

					if (ai != null) {
						String mainProcessName = ai.processName;

						isMainProcess = mainProcessName != null && mainProcessName.equals(myProcessName);
					}

					// A process with this name counts as main, even when it does not match the
					// application's process name.
					if ((isMainProcess == null || !isMainProcess) && "com.google.android.gms.analytics".equals
							(myProcessName)) {
						isMainProcess = true;
					}

					// This is reached only when application info was unavailable. The process is
					// then treated as main, and a warning is logged.
					if (isMainProcess == null) {
						isMainProcess = true;
						TagLogger logger = context.logger;
						TagContext.ensureInitialized(logger);
						logger.warn("My process not in the list of running processes");
					}
				}
			}
		}

		return isMainProcess;
	}
}
