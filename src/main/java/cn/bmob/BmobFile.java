package cn.bmob;

/**
 * Value holder for a file field; applyJson in this package sets filename, group and url through
 * the package-private setters.
 */
public final class BmobFile
{
  private String name = null;
  private String filename = null;

  private String group = null;

  private String url = null;
  final void setFilename(String filename)
  {
    this.filename = filename;
  }

  final void setGroup(String group)
  {
    this.group = group;
  }

  final void setUrl(String url)
  {
    this.url = url;
  }
}
