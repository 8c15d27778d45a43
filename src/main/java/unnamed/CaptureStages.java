/*
 * Creates CaptureStage values that each hold a fixed, non-empty list of CaptureAction entries; the
 * default stage holds one CaptureAction.Default.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class CaptureStages {

	public static CaptureStage of(List<CaptureAction> stages) {
		return new StageList(stages);
	}

	public static CaptureStage ofActions(CaptureAction... actions) {
		return new StageList(Arrays.asList(actions));
	}

	public static CaptureStage createDefault() {
		return ofActions(new CaptureAction.Default());
	}

	public static final class StageList implements CaptureStage {
		public final List<CaptureAction> stages;

		public StageList(List<CaptureAction> stages) {
			if (stages == null || stages.isEmpty()) {
				ErrorLogger.log("Cannot set an empty CaptureStage list.");
				// Throwing null raises a NullPointerException after the message is logged, so a
				// null or empty list never yields a stage.
				throw null;
			}

			this.stages = Collections.unmodifiableList(new ArrayList<>(stages));
		}

		@Override
		public List<CaptureAction> getStages() {
			return stages;
		}
	}

}
