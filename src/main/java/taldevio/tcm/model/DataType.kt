package taldevio.tcm.model

/**
 * Kinds of main content entries, named as the API sends them. CardViewContent and
 * EquipmentContent are only made by the app itself.
 */
enum class DataType {
    CardViewContent,
    TextContent,
    HeadingContent,
    ImageContent,
    VideoContent,
    EquipmentContent,
    BulletListContent,
    NumberListContent,
    BlockquoteContent,
    CitationContent,
    AccordionContent,
    SoundCloudContent,
    YoutubeStreamContent,
    BespokeStreamContent
}
