package taldevio.tcm.model

/**
 * Access levels of users and content, named as the API sends them.
 */
enum class AccessType {
    Anonymous,
    New,
    Unknown,
    Basic,
    Standard,
    Premium,
    Enterprise
}
