package features

/** The app's feature switches. Koin gives one instance (DependencyResolver kind 9). */
class FeatureManager
