package J7

/** kotlin-reflect's DescriptorVisibility under its shrunk name. */
interface n_2
