package com.oblevex.justinmobile.sdk.common

/**
 * Contains the information required to perform an unlocking operation.
 *
 * @property[unlockingMode] the [UnlockingMode] of the unlocking operation.
 * @property[technologyVersion] the [TechnologyVersion] used for the unlocking operation.
 *
 */
public class UnlockingParams(
        val unlockingMode: UnlockingMode,
        val technologyVersion: TechnologyVersion,
) {

        /**
         * A builder used for building an [UnlockingParams] object.
         *
         * Default values:
         *
         * - [unlockingMode]: [UnlockingMode.STANDARD_MODE]
         * - [technologyVersion]: [TechnologyVersion.V1]
         */
        public data class Builder(
                var unlockingMode: UnlockingMode = UnlockingMode.STANDARD_MODE,
                var technologyVersion: TechnologyVersion = TechnologyVersion.V1,
        ) {
                /**
                 * Returns this same builder, so calls can be chained and later calls overwrite
                 * earlier ones.
                 */
                public fun unlockingMode(unlockingMode: UnlockingMode): Builder =
                        apply {
                                this.unlockingMode = unlockingMode
                        }

                public fun technologyVersion(technologyVersion: TechnologyVersion): Builder =
                        apply {
                                this.technologyVersion = technologyVersion
                        }

                /**
                 * Reads the builder's current values at call time, so the builder can be changed
                 * and built again without affecting objects already built.
                 */
                public fun build(): UnlockingParams = UnlockingParams(unlockingMode, technologyVersion)
        }
}
