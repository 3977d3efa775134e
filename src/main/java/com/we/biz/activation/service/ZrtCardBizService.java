/*
 * Manages activation cards in a card table through JdbcTemplate: it finds a card by code, hands
 * unassigned cards to a school, imports codes from an uploaded file, and pages two reports joined
 * with school and user tables. The lookup, opening and report queries skip rows whose delete_mark
 * is set, and a school_id of 0 marks a card not yet opened. Both reports go through page, which
 * runs the same SQL twice, once wrapped in a COUNT for the total and once with LIMIT and OFFSET
 * for the rows. Opening and import report their outcome as message strings rather than throwing.
 */
package com.we.biz.activation.service;

import com.we.base.activation.dto.CardDto;
import com.we.base.activation.param.CardSearchParam;
import com.we.biz.activation.dto.CardBizDto;
import com.we.biz.activation.dto.SchoolOpeningRecordBizDto;
import com.we.biz.activation.util.ImportFileUtil;
import com.we.core.db.page.Page;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.multipart.MultipartFile;

import javax.servlet.http.HttpServletRequest;
import javax.sql.DataSource;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class ZrtCardBizService implements IZrtCardBizService {
    private final JdbcTemplate jdbcTemplate;

    public ZrtCardBizService(DataSource dataSource) {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }

    /**
     * Returns the first non-deleted card with that code, or null when none matches.
     * BeanPropertyRowMapper maps snake_case columns onto the DTO's camelCase properties.
     */
    public CardDto getActiveCard(CardSearchParam param) {
        return jdbcTemplate.query("SELECT * FROM card WHERE NOT delete_mark AND active_code = ?",
                new BeanPropertyRowMapper<>(CardDto.class), param.getActiveCode()).stream().findFirst().orElse(null);
    }

    public String openCardToSchool(long schoolId, int importCount) {
        int free = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM card WHERE NOT delete_mark AND school_id = 0", Integer.class);
        // Rejects zero or negative counts and counts larger than the free pool, replying with both
        // numbers; for example, 1 free and 2 requested yields the shortage message.
        if (importCount < 1 || importCount > free) {
            return "激活码剩余" + free + "个，无法开通" + importCount + "个！";
        }
        // Assigns the oldest free cards first, with id breaking ties between cards that share an
        // import_time, so repeated calls consume the pool in a stable order.
        jdbcTemplate.update("UPDATE card SET school_id = ? WHERE NOT delete_mark AND school_id = 0"
                + " ORDER BY import_time, id LIMIT ?", schoolId, importCount);
        return "成功开通" + importCount + "个激活码！";
    }

    public String activeCodeImport(HttpServletRequest request) throws IOException {
        MultipartFile file = ImportFileUtil.transition(request);
        // A null result means the request carried no file part.
        if (file == null) {
            return "请上传激活码文件！";
        }
        List<String> codes;
        // readFile reports content problems, such as an empty file or a code repeated inside the
        // file, as IllegalArgumentException; its message becomes the reply.
        try {
            codes = ImportFileUtil.readFile(file);
        } catch (IllegalArgumentException e) {
            return e.getMessage();
        }
        int count = 0;
        for (String code : codes) {
            // Inserts only when no row, deleted or not, already holds the code. update returns 1
            // or 0, so count includes only new codes: uploading S1 and A1 when S1 exists reports
            // 1.
            count += jdbcTemplate.update("INSERT INTO card (active_code, import_time) SELECT ?, NOW() FROM DUAL"
                    + " WHERE NOT EXISTS (SELECT 1 FROM card WHERE active_code = ?)", code, code);
        }
        return "成功导入" + count + "个激活码！";
    }

    /**
     * Groups non-deleted cards by school. SUM over the boolean comparison counts activated cards,
     * and COUNT(appli_time) counts cards with a non-null application time.
     */
    public Page<SchoolOpeningRecordBizDto> getActiveCodeStatistcs(Page page, String schoolName, String loginName) {
        return page(page, SchoolOpeningRecordBizDto.class, "SELECT s.id school_id, s.name school_name, COUNT(*) total,"
                + " SUM(c.active_status = 1) actived_total, COUNT(c.appli_time) appl_total"
                + " FROM card c JOIN school s ON s.id = c.school_id WHERE NOT c.delete_mark AND s.name LIKE ?"
                + " AND s.login_name LIKE ? GROUP BY s.id, s.name ORDER BY s.id",
                like(schoolName), like(loginName));
    }

    /**
     * A schoolId or productType of 0 disables that filter through "? IN (0, column)", and a null
     * date drops that bound. Each date is therefore bound twice, once per placeholder.
     */
    public Page<CardBizDto> getSchoolActivedCode(Page page, long schoolId, String schoolName, int productType, Date startTime, Date endTime) {
        return page(page, CardBizDto.class, "SELECT c.*, u.user_name, u.full_name, s.name school_name FROM card c"
                + " JOIN school s ON s.id = c.school_id LEFT JOIN sys_user u ON u.id = c.user_id WHERE NOT c.delete_mark"
                + " AND s.name LIKE ? AND c.active_status = 1 AND ? IN (0, c.school_id) AND ? IN (0, c.app_id)"
                + " AND (? IS NULL OR c.active_time >= ?) AND (? IS NULL OR c.active_time <= ?) ORDER BY c.active_time, c.id",
                like(schoolName), schoolId, productType, startTime, startTime, endTime, endTime);
    }

    /**
     * Wraps the trimmed value in wildcards; null or blank becomes "%%", which matches any non-null
     * column.
     */
    private static String like(String value) {
        return "%" + (value == null ? "" : value.trim()) + "%";
    }

    /**
     * Pages are 1-based: currentPage 2 with pageSize 1 gives LIMIT 1 OFFSET 1. The same args are
     * bound to both statements, and the passed page is filled and returned.
     */
    private <T> Page<T> page(Page<T> page, Class<T> type, String sql, Object... args) {
        page.setTotalCount(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM (" + sql + ") t", Long.class, args));
        page.setList(jdbcTemplate.query(sql + " LIMIT " + page.getPageSize() + " OFFSET "
                + (page.getCurrentPage() - 1) * page.getPageSize(), new BeanPropertyRowMapper<>(type), args));
        return page;
    }
}
